/*
 * Parses the bank list reply, stores its items in the activity's banks field and asks the activity
 * to show them.
 */
package com.mitavo.app.view.recharge;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.recharge.BanksResponse;
import com.mitavo.app.utils.JsonUtil;

class BanksCallback implements ResultCallback {
    final RechargeChooseBankActivity activity;

    BanksCallback(RechargeChooseBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        BanksResponse response = JsonUtil.fromJson(json, BanksResponse.class);
        // This is stored before showBankList runs, and BankItemClickListener later reads the same
        // list by position.
        activity.banks = response.getResponse().getItems();
        activity.showBankList();
    }

    @Override
    public void onFailure(String message) {
    }
}

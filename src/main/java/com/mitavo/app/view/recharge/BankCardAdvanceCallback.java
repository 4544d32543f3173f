/*
 * Handles the reply to a bank-card bind confirmation. When the activity's checkResponse accepts
 * the parsed reply, a dialog reports the bank name and the card's last four digits. Its confirm
 * button is wired to BindBankCardCodeActivity.BindSuccessListener. Transport failures only show a
 * warning.
 */
package com.mitavo.app.view.recharge;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.recharge.BankCardAdvanceResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;

class BankCardAdvanceCallback implements ResultCallback {
    final BindBankCardCodeActivity activity;

    BankCardAdvanceCallback(BindBankCardCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        BankCardAdvanceResponse response = JsonUtil.fromJson(json, BankCardAdvanceResponse.class);
        if (activity.checkResponse(response)) {
            String cardNo = response.getResponse().getCardNo();
            int length = cardNo.length();
            // Keeps the last four characters, so 6222000012345678 gives 5678; a card number
            // shorter than four characters makes substring throw.
            String tail = cardNo.substring(length - 4);
            String message = "您已经成功添加尾号为" + tail + "的" + response.getResponse().getBankName() + "借记卡";
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setMessage(message);
            builder.setTitle("添加成功");
            // The listener receives this callback, and FinishActivityCallback later reaches the
            // activity through listener.owner.activity.
            builder.setPositiveButton("确 定", new BindBankCardCodeActivity.BindSuccessListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onFailure(String message) {
        activity.showWarning(message);
    }
}

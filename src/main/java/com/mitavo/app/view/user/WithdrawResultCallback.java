/*
 * Handles the withdraw request reply. A response that passes the check is summarised in a dialog
 * whose confirm button gets a WithdrawConfirmListener holding this callback; a failure shows the
 * description as a warning.
 */
package com.mitavo.app.view.user;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.recharge.Withdraw;
import com.mitavo.app.entity.response.recharge.WithdrawResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;

class WithdrawResultCallback implements ResultCallback {

    final WithdrawCashActivity activity;
    /** The last answer, for the result screen. */
    WithdrawResponse response;
    WithdrawResultCallback(WithdrawCashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {

        // Stored before the check, so the field holds the latest reply even when the check rejects
        // it.
        response = JsonUtil.fromJson(body, WithdrawResponse.class);
        if (this.activity.checkResponse(response)) {
            Withdraw withdraw = response.getResponse();
            // This is the same text the result screen builds, with a br tag between the withdrawn
            // amount and the remaining balance.
            String message = "成功提现：" + withdraw.getWithdrawAmount() + "元<br/>当前您的可用余额为：" + withdraw.getAvailableAmount() + "元";
            DialogBuilder builder = new DialogBuilder(this.activity);
            builder.setMessage(message);
            builder.setPositiveButton("确定", new WithdrawConfirmListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onFailure(String description) {
        this.activity.showWarning(description);
    }
}

/*
 * Handles the reply that issues a new bind ticket. When checkResponse accepts it, the ticket
 * replaces the one in the activity's advanceReqData and the resend countdown starts; failures show
 * a warning.
 */
package com.mitavo.app.view.recharge;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.recharge.BankCardResponse;
import com.mitavo.app.utils.JsonUtil;

class BindTicketCallback implements ResultCallback {
    final BindBankCardCodeActivity activity;

    BindTicketCallback(BindBankCardCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        BankCardResponse response = JsonUtil.fromJson(json, BankCardResponse.class);
        if (activity.checkResponse(response)) {
            activity.advanceReqData.setTicket(response.getResponse().getTicket());
            // This is reached only on an accepted reply, so a rejected request neither changes the
            // ticket nor starts the countdown.
            activity.startCountdown();
        }
    }

    @Override
    public void onFailure(String message) {
        activity.showWarning(message);
    }
}

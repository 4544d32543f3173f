/*
 * Handles the reply to the bind-card form. An unsuccessful reply with code
 * BIND_BANK_CARD_TRADER_ERROR opens a warning dialog whose buttons go to
 * BindBankCardActivity.RefillListener and BindCancelListener. Any other unsuccessful reply, and
 * any transport failure, shows a plain warning. On success, the reply's ticket and the original
 * request data are passed to BindBankCardCodeActivity.
 */
package com.mitavo.app.view.recharge;

import com.mitavo.app.R;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.request.recharge.BankCardReqData;
import com.mitavo.app.entity.response.recharge.BankCardResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.ResourceHelper;

import java.io.Serializable;

class BindBankCardCallback implements ResultCallback {
    final BindBankCardActivity activity;
    /**
     * This is the request that produced the reply, kept so its data can be passed on to the code
     * screen.
     */
    final BankCardReqData reqData;

    BindBankCardCallback(BindBankCardActivity activity, BankCardReqData reqData) {
        this.activity = activity;
        this.reqData = reqData;
    }

    @Override
    public void onSuccess(String json) {
        BankCardResponse response = JsonUtil.fromJson(json, BankCardResponse.class);
        if (!response.isSuccess()) {
            // The constant comes first in equals, so a null code falls through to the plain
            // warning instead of throwing.
            if ("BIND_BANK_CARD_TRADER_ERROR".equals(response.getCode())) {
                String message = response.getMessage();
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setMessage(message);
                builder.setPositiveButton("重新填写", ResourceHelper.getDrawableId(activity, "shape_btn_blue", R.drawable.shape_btn_blue), new BindBankCardActivity.RefillListener(this));
                builder.setNegativeButton("取 消", new BindBankCardActivity.BindCancelListener(this));
                builder.createWithIcon(ResourceHelper.getDrawableId(activity, "warn", R.drawable.warn)).show();
            } else {
                activity.showWarning(response.getMessage());
            }
        } else {
            String ticket = response.getResponse().getTicket();
            // Extras are paired by position: key ticket gets the ticket and key bankCardReqData
            // gets reqData. The true flag closes this screen, matching how ChargeActivity uses
            // next.
            activity.next(BindBankCardCodeActivity.class, new String[]{"ticket", "bankCardReqData"}, new Serializable[]{ticket, reqData}, true);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.showWarning(message);
    }
}

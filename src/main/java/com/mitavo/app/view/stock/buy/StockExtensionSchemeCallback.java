/*
 * Fills the cost section of StockDelayActivity from the extension offer. It parses the reply,
 * stores the offer in the activity's extensionScheme field and combines it with the order detail
 * the activity already holds. A rejected reply sends the user to LoginActivity and leaves every
 * view untouched.
 */
package com.mitavo.app.view.stock.buy;

import android.text.Html;
import android.view.View;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stockorderdetail.MainOrder;
import com.mitavo.app.entity.response.stockorderdetail.StockExtensionSchemeResponse;
import com.mitavo.app.entity.response.stockorderdetail.WfdScheme;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.login.LoginActivity;

class StockExtensionSchemeCallback implements ResultCallback {
    final StockDelayActivity activity;

    StockExtensionSchemeCallback(StockDelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        DialogUtil.dismissDialog();

        StockExtensionSchemeResponse extensionSchemeResponse = JsonUtil.fromJson(resp, StockExtensionSchemeResponse.class);
        if (!activity.checkResponse(extensionSchemeResponse)) {
            // Returning here leaves extensionScheme and all the cost views as they were.
            activity.next(LoginActivity.class, null, false);
            return;
        }

        activity.extensionScheme = extensionSchemeResponse.getResponse();

        // orderDetail must already be set on the activity, because its main order and scheme
        // supply the stock name, code and amount label.
        MainOrder mainOrder = activity.orderDetail.getMainOrder();
        WfdScheme wfdSchema = activity.orderDetail.getWfdSchema();

        activity.costLayout.setVisibility(View.VISIBLE);
        activity.nameText.setText(Html.fromHtml(mainOrder.getStockName() + " " + mainOrder.getStockCode()));
        activity.feeText.setText(Html.fromHtml(wfdSchema.getAmountLabel()));
        // The fee appears in three places: raw here, highlighted with the extension days in
        // msgText1, and through CodecUtil.formatTwoDecimals after a yuan sign in moneyText.
        activity.amountText.setText(Html.fromHtml("" + activity.extensionScheme.getFee()));
        activity.msgText1.setText(Html.fromHtml("冻结金额<font color='#de2d2c'>" + activity.extensionScheme.getFee() + "</font>元用于申请延期<font color='#de2d2c'>" + activity.extensionScheme.getExtensionDays() + "</font>天"));
        activity.msgText2.setText(Html.fromHtml("延期执行时间：今日<font color='#de2d2c'>" + activity.extensionScheme.getTriggerTime() + "</font>"));

        activity.moneyText.setText("¥ " + CodecUtil.formatTwoDecimals(activity.extensionScheme.getFee()));

        activity.splitView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.dismissDialog();
    }
}

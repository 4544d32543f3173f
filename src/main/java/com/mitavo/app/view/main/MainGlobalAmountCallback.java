/*
 * Turns the JSON reply of the global amount request into two bold, red whole-number figures with a
 * small 元 unit, and makes the statistics block that holds them visible. MainView creates one of
 * these for each request it sends from loadGlobalAmount. On failure only a log entry is written.
 */
package com.mitavo.app.view.main;

import android.text.Html;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.GlobalStockAmount;
import com.mitavo.app.entity.response.main.GlobalStockAmountResponse;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

class MainGlobalAmountCallback implements ResultCallback {
    final MainView view;

    MainGlobalAmountCallback(MainView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String result) {
        GlobalStockAmountResponse response = JsonUtil.fromJson(result, GlobalStockAmountResponse.class);
        // A null parse result, an unsuccessful response or a missing payload returns without
        // changes, so the statistics block keeps whatever visibility and text it already had.
        if (response != null && response.isSuccess()) {
            if (response.getResponse() == null) {
                return;
            }
            GlobalStockAmount item = response.getResponse();
            view.statisticsLayout.setVisibility(View.VISIBLE);
            // The amount is formatted with 0 as the decimal count and then wrapped in HTML, so
            // Html.fromHtml renders the number bold in the fixed colour, followed by the unit in
            // small type.
            view.borrowAmountText.setText(Html.fromHtml("<b><font color='#de2d2c'>"
                    + CodecUtil.formatDecimals(item
                    .getGlobalBorrowAmount(), 0)
                    + "</font></b><small>元</small>"));
            view.profitAmountText.setText(Html.fromHtml("<b><font color='#de2d2c'>"
                    + CodecUtil.formatDecimals(item
                    .getGlobalProfitAmount(), 0)
                    + "</font></b><small>元</small>"));
        }
    }

    @Override
    public void onFailure(String msg) {
        // Messages that StringUtils.isEmpty(msg, true) counts as empty are dropped instead of
        // logged.
        if (!StringUtils.isEmpty(msg, true)) {
            LogUtils.e(msg);
        }
    }
}

/*
 * Handles the reply to a sell order. onSuccess parses the JSON into MainSellOrderResponse, shows
 * its message when it reports failure, and in both cases schedules MainStockRefreshTask after 3000
 * ms. onFailure only shows the error and schedules no refresh.
 */
package com.mitavo.app.adapter.main;

import android.os.Handler;
import android.widget.Toast;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stockorderdetail.MainSellOrderResponse;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.JsonUtil;

class SellOrderCallback implements ResultCallback {

    final MainSellAdapter adapter;

    SellOrderCallback(MainSellAdapter mainSellAdapter) {
        this.adapter = mainSellAdapter;
    }

    @Override
    public void onSuccess(String result) {
        MainSellOrderResponse response = JsonUtil.fromJson(result, MainSellOrderResponse.class);

        if (!response.isSuccess()) {
            ToastHelper.makeToast(adapter.context, response.getMessage(), Toast.LENGTH_LONG).show();
        }
        //延迟3秒刷新
        new Handler().postDelayed(new MainStockRefreshTask(this), 3000);
    }

    @Override
    public void onFailure(String error) {
        ToastHelper.makeToast(adapter.context, error, Toast.LENGTH_LONG).show();
    }
}

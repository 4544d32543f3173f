/*
 * Handles the reply to a buy order. It closes the progress dialog and parses the JSON into the
 * activity's shared response field. If checkResponse accepts it, it shows a pending-confirmation
 * toast, sets MainActivity's static currIndex to 1 and finishes StockBuyActivity.
 */
package com.mitavo.app.view.stock.buy;

import android.widget.Toast;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stockbuy.StockBuyResponse;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.main.MainActivity;

class StockBuyResponseCallback implements ResultCallback {
    final StockBuyActivity activity;

    StockBuyResponseCallback(StockBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        DialogUtil.dismissDialog();
        activity.response = JsonUtil.fromJson(resp, StockBuyResponse.class);
        if (activity.checkResponse(activity.response)) {
            ToastHelper.makeToast(activity, "股票买入确认中...", Toast.LENGTH_SHORT).show();
            MainActivity.currIndex = 1;
            activity.finish();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.dismissDialog();
        // A transport failure shows errorMsg as a toast; a reply that checkResponse rejects is
        // left to checkResponse.
        activity.showToast(errorMsg);
    }
}

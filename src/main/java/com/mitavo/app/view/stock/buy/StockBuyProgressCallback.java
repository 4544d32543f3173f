/*
 * Finishes a progress step before buying. Both outcomes first close the shared progress dialog.
 * Success then hands over to StockBuyActivity.checkBeforeBuy, and failure shows a short retry
 * toast without reading errorMsg.
 */
package com.mitavo.app.view.stock.buy;

import android.widget.Toast;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.DialogUtil;

class StockBuyProgressCallback implements ResultCallback {
    final StockBuyActivity activity;

    StockBuyProgressCallback(StockBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        DialogUtil.dismissDialog();
        activity.checkBeforeBuy();
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.dismissDialog();
        ToastHelper.makeToast(activity, "请稍候重试", Toast.LENGTH_SHORT).show();
    }
}

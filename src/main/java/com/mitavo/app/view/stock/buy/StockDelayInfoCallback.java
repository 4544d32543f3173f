/*
 * When the delay-info request ends, the progress dialog is closed. On success the body is ignored
 * and StockDelayActivity redraws the available balance; failure does nothing more.
 */
package com.mitavo.app.view.stock.buy;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.utils.DialogUtil;

class StockDelayInfoCallback implements ResultCallback {
    final StockDelayActivity activity;

    StockDelayInfoCallback(StockDelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        DialogUtil.dismissDialog();
        activity.showAvailableBalance();
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.dismissDialog();
    }
}

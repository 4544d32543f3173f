package com.mitavo.app.view.stock.buy;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.utils.DialogUtil;

/**
 * The response body is never read. Success shows the balance and requests the extension offer.
 */
class StockDelayRefreshCallback implements ResultCallback {

    final StockDelayActivity activity;

    StockDelayRefreshCallback(StockDelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        activity.showAvailableBalance();
        activity.requestExtensionScheme();
    }

    @Override
    public void onFailure(String errorMsg) {
        // Only the failure path dismisses the progress dialog here.
        DialogUtil.dismissDialog();
    }
}

/*
 * Completes a balance request. Either outcome closes the progress dialog, and only success asks
 * the balance screen to redraw its balance; the response body is not read.
 */
package com.mitavo.app.view.user;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.utils.DialogUtil;

class BalanceCallback implements ResultCallback {
    final UserBalanceActivity activity;

    BalanceCallback(UserBalanceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        DialogUtil.dismissDialog();
        this.activity.refreshBalance();
    }

    @Override
    public void onFailure(String description) {
        DialogUtil.dismissDialog();
    }
}

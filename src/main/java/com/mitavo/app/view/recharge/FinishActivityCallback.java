/*
 * Closes the bind-code screen once its call succeeds, reaching the activity through the success
 * listener's owner; a failure leaves the screen open.
 */
package com.mitavo.app.view.recharge;

import com.mitavo.app.common.ResultCallback;

class FinishActivityCallback implements ResultCallback {
    final BindBankCardCodeActivity.BindSuccessListener listener;

    FinishActivityCallback(BindBankCardCodeActivity.BindSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        listener.owner.activity.finish();
    }

    @Override
    public void onFailure(String message) {
    }
}

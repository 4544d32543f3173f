/*
 * Completes a profile load started by AccountLoadTask. Success posts an empty message to the
 * activity's handler so the UI refresh runs there. Failure closes the progress dialog and toasts
 * the description it received.
 */
package com.mitavo.app.view.user;

import android.os.Message;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.DialogUtil;

class AccountLoadCallback implements ResultCallback {

    final AccountLoadTask task;

    AccountLoadCallback(AccountLoadTask task){
        this.task = task;
    }

    @Override
    public void onSuccess(String body) {
        task.activity.handler.sendMessage(Message.obtain());
    }

    @Override
    public void onFailure(String description) {
        DialogUtil.dismissDialog();
        ToastHelper.makeToast(task.activity, description, 0*1000).show();
    }
}

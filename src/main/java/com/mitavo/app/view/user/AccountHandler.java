/*
 * Runs on the handler's thread when the profile load succeeds: it reloads the current user into
 * the activity, redraws the user info, then closes the progress dialog.
 */
package com.mitavo.app.view.user;

import android.os.Handler;
import android.os.Message;

import com.mitavo.app.utils.DialogUtil;

class AccountHandler extends Handler{
    final UserAccountActivity activity;
    AccountHandler(UserAccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            this.activity.user = this.activity.getCurrentUser();
            this.activity.refreshUserInfo();
            DialogUtil.dismissDialog();
        } catch (Exception e) {

        }
    }
}

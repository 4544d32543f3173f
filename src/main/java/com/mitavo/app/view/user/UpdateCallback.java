/*
 * Receives the update check result on the account screen. The progress dialog is closed for every
 * status, and only status 0 goes on to load the app's version details through a
 * VersionCheckCallback chained to this object.
 */
package com.mitavo.app.view.user;

import com.umeng.update.UpdateResponse;
import com.mitavo.app.utils.DialogUtil;

class UpdateCallback implements com.umeng.update.l {

    final UserAccountActivity activity;
    UpdateCallback(UserAccountActivity activity){
        this.activity = activity;
    }


    @Override
    public void a(int updateStatus, UpdateResponse updateInfo) {
        DialogUtil.dismissDialog();
        switch (updateStatus) {
            case 0:
                activity.loadVersion(new VersionCheckCallback(this));
                break;
            default:
                break;
        }
    }
}

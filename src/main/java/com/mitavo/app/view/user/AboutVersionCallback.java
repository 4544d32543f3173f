/*
 * Reacts to a version check on the about screen. Either answer closes the shared progress dialog,
 * and when a newer version is reported the activity's version text view is made visible.
 */
package com.mitavo.app.view.user;

import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.common.VersionCallback;
import com.mitavo.app.entity.response.version.Version;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.ResourceHelper;

class AboutVersionCallback implements VersionCallback {
    final AboutActivity activity;

    AboutVersionCallback(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNoUpdate() {
        DialogUtil.dismissDialog();
    }

    @Override
    public void onUpdate(Version response) {
        DialogUtil.dismissDialog();
        this.activity.findViewById(ResourceHelper.getIdId(
                this.activity,
                "account_txt_version",
                R.id.account_txt_version)).setVisibility(View.VISIBLE);
    }


}

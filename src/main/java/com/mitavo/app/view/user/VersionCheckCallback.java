/*
 * Second step of the account screen's version check. When a new version is reported, the version
 * text is revealed unless that version string equals the one stored under versionNoIgnore in the
 * activity's preferences.
 */
package com.mitavo.app.view.user;

import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.common.VersionCallback;
import com.mitavo.app.entity.response.version.Version;
import com.mitavo.app.utils.ResourceHelper;

class VersionCheckCallback implements
        VersionCallback {

    final UpdateCallback parent;

    VersionCheckCallback(UpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onNoUpdate() {
    }

    @Override
    public void onUpdate(Version response) {
        String versionNo = parent.activity.preferences.getString("versionNoIgnore", "");
        // The match is an exact string comparison, so any other version, including a later
        // release, shows the version text again.
        if (!versionNo.equals(response.getAppNewVersion())) {
            parent.activity.findViewById(ResourceHelper.getIdId(
                    parent.activity,
                    "account_txt_version",
                    R.id.account_txt_version)).setVisibility(View.VISIBLE);
        }
    }
}

package com.mitavo.app.view;

import com.mitavo.app.common.VersionCallback;
import com.mitavo.app.entity.response.version.Version;
import com.umeng.update.UpdateResponse;

/**
 * Umeng's update answer: status 0 asks the server for the version (loadVersion), whose update is
 * shown in the update dialog unless the user chose to ignore that version (a manual check or a
 * forced update always shows it). With isLessVersionDialog, "no update" says so in a dialog.
 */
class UpdateCheckListener implements com.umeng.update.l, VersionCallback {

	final BaseActivity activity;
	final boolean isManualUpdate;
	final boolean isLessVersionDialog;

	UpdateCheckListener(BaseActivity activity, boolean isManualUpdate, boolean isLessVersionDialog) {
		this.activity = activity;
		this.isManualUpdate = isManualUpdate;
		this.isLessVersionDialog = isLessVersionDialog;
	}

	@Override
	public void a(int updateStatus, UpdateResponse updateInfo) {
		if (updateStatus == 0) {
			activity.loadVersion(this);
		} else if (updateStatus == 1 && isLessVersionDialog) {
			activity.showLatestVersionDialog();
		}
	}

	@Override
	public void onUpdate(Version version) {
		String ignored = activity.preferences.getString("versionNoIgnore", "");
		if (isManualUpdate || version.getEnforce() != 0 || !ignored.equals(version.getAppNewVersion())) {
			activity.showUpdateDialog(version.getAppUpdateUrl(), version.getAppNewFeature(), version);
		}
	}

	@Override
	public void onNoUpdate() {
		if (isLessVersionDialog) {
			activity.showLatestVersionDialog();
		}
	}
}

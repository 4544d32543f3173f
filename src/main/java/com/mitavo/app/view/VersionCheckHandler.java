/*
 * Turns the update-check reply into one VersionCallback call. onUpdate is called when the server
 * names a non-blank version whose name differs from the installed versionName, or when the package
 * info is unavailable. Parse errors, unsuccessful replies, exceptions and failed requests all end
 * in onNoUpdate.
 */
package com.mitavo.app.view;

import android.content.pm.PackageInfo;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.VersionCallback;
import com.mitavo.app.entity.response.version.Version;
import com.mitavo.app.entity.response.version.VersionResponse;
import com.mitavo.app.utils.DeviceUtil;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

/**
 * Answer of CHECK_UPDATING_URL: onUpdate when the server names a version other than the installed
 * one, else onNoUpdate.
 */
class VersionCheckHandler implements ResultCallback {

	final BaseActivity activity;
	final VersionCallback callback;

	VersionCheckHandler(BaseActivity activity, VersionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String responseBody) {
		try {
			VersionResponse response = JsonUtil.fromJson(responseBody, VersionResponse.class);
			Version version = response.isSuccess() ? response.getResponse() : null;
			PackageInfo info = DeviceUtil.getPackageInfo(activity);
			// The versions are compared as plain strings, so "1.2" against an installed "1.2.0"
			// still counts as an update.
			if (version != null && !StringUtils.isEmpty(version.getAppNewVersion(), true)
					&& (info == null || !version.getAppNewVersion().equals(info.versionName))) {
				callback.onUpdate(version);
				return;
			}
		} catch (Exception e) {
		}
		callback.onNoUpdate();
	}

	@Override
	public void onFailure(String message) {
		callback.onNoUpdate();
	}
}

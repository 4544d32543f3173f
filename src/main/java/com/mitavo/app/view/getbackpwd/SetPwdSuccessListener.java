/*
 * Runs when the success dialog is confirmed: records an analytics event, dismisses the dialog,
 * logs the current user out and then opens LoginActivity. It reaches the activity through the
 * callback's activity field.
 */
package com.mitavo.app.view.getbackpwd;

import android.content.DialogInterface;

import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.view.login.LoginActivity;

/**
 * 设置密码成功监听
 * 
 */
class SetPwdSuccessListener implements DialogInterface.OnClickListener {
	final SetPwdCallback callback;

	SetPwdSuccessListener(SetPwdCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AnalyticsHelper.onEvent(callback.activity, "GetBackPwdSuccess");
		dialog.dismiss();
		callback.activity.logoutUser();
		callback.activity.next(LoginActivity.class, null, true);
	}
}

/*
 * Handles the set-password reply. Once checkResponse accepts it, a dialog tells the user to sign
 * in with the new password. The dialog's confirm button is wired to SetPwdSuccessListener, which
 * reaches the activity through this callback. Failures appear as warnings.
 */
package com.mitavo.app.view.getbackpwd;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;

/**
 * 设置密码回调
 * 
 */
class SetPwdCallback implements ResultCallback {

	final SetPwdActivity activity;

	SetPwdCallback(SetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseResponse response = JsonUtil.fromJson(result, BaseResponse.class);
		if (activity.checkResponse(response)) {
			DialogBuilder dialogBuilder = new DialogBuilder(activity);
			dialogBuilder.setMessage("设置成功，请用新密码登录");
			dialogBuilder.setPositiveButton("确 定", new SetPwdSuccessListener(this));
			dialogBuilder.create().show();
		}
	}

	@Override
	public void onFailure(String message) {
		activity.showWarning(message);
	}
}

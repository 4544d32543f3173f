/*
 * Handles the server reply to the bank card check. When checkResponse accepts the reply, it opens
 * SetPwdActivity with the activity's vCodeUser. On failure it shows the message as a warning.
 */
package com.mitavo.app.view.getbackpwd;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.utils.JsonUtil;

import java.io.Serializable;

/**
 * 找回密码回调
 * 
 */
class CheckBankCardCallback implements ResultCallback {

	final CheckBankCardActivity activity;

	CheckBankCardCallback(CheckBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseResponse response = JsonUtil.fromJson(result, BaseResponse.class);
		if (activity.checkResponse(response)) {
			activity.next(SetPwdActivity.class, new String[] { "vCodeUser" }, new Serializable[] { activity.vCodeUser }, true);
		}
	}

	@Override
	public void onFailure(String message) {
		activity.showWarning(message);
	}
}

/*
 * Handles the reply to the phone-and-code submission and routes by real-name status. A user whose
 * getRealNameAuthed is 0 goes straight to SetPwdActivity; any other value leads to
 * CheckIdNoActivity for an identity check. Both screens receive the returned user as "vCodeUser"
 * and GetBackActivity as the back target. Failures are shown as warnings.
 */
package com.mitavo.app.view.getbackpwd;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.getback.VCodeUserResponse;
import com.mitavo.app.utils.JsonUtil;

import java.io.Serializable;

/**
 * 找回密码回调
 * 
 */
class VCodeCallback implements ResultCallback {

	final GetBackActivity activity;

	VCodeCallback(GetBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		VCodeUserResponse response = JsonUtil.fromJson(result, VCodeUserResponse.class);
		if (activity.checkResponse(response)) {
			if(response.getResponse().getRealNameAuthed() == 0){//未实名
				activity.next(SetPwdActivity.class, new String[] { "vCodeUser", "backActivityName" }, new Serializable[] { response.getResponse(), GetBackActivity.class }, true);
			}else{
				activity.next(CheckIdNoActivity.class, new String[] { "vCodeUser", "backActivityName" }, new Serializable[] { response.getResponse(), GetBackActivity.class }, true);
			}
		}
	}

	@Override
	public void onFailure(String message) {
		activity.showWarning(message);
	}
}

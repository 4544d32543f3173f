/*
 * Handles the reply to a code request. A successful response stores the parsed vCodeId on the
 * activity's request, disables the code button, resets the countdown to 60 and schedules the first
 * tick one second later. Unsuccessful responses and failures are shown as warnings. An empty or
 * blank result does nothing.
 */
package com.mitavo.app.view.getbackpwd;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.register.VCodeResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

/**
 * 发送验证码回调处理
 * 
 */
class SendCodeCallback implements ResultCallback {

	final GetBackActivity activity;

	SendCodeCallback(GetBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		if (!StringUtils.isEmpty(result, true)) {
			VCodeResponse response = JsonUtil.fromJson(result, VCodeResponse.class);
			if (response.isSuccess()) {
				// The id arrives as text and goes through Integer.parseInt, so a non-numeric id
				// throws NumberFormatException.
				activity.request.setvCodeId(Integer.parseInt(response.getResponse().getvCodeId()));
				activity.codeButton.setEnabled(false);
				activity.countdown = 60;
				activity.handler.postDelayed(activity.countdownRunnable, 1000);
			} else {
				activity.showWarning(response.getMessage());
			}
		}
	}

	@Override
	public void onFailure(String message) {
		activity.showWarning(message);
	}

}

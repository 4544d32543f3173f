/*
 * Handles the button on the registration-success dialog. It builds a new UserSession from the
 * response token, logs in with the phone and password from the activity's request, and saves the
 * session. It then sets GestureActivity.loginErrorNum back to 5, opens GestureSetPasswordActivity,
 * dismisses the dialog and finishes the registration screen.
 */
package com.mitavo.app.view.login;

import android.content.DialogInterface;

import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.response.Login.UserResponse;

/**
 * 注册成功提示框按钮的事件监听器。
 */
class RegisterSuccessListener implements DialogInterface.OnClickListener {

	final RegisterCallback callback;
	final UserResponse response;

	RegisterSuccessListener(RegisterCallback callback, UserResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserSession userSession = new UserSession();
		userSession.setUserToken(response.getResponse());
		userSession.login(callback.activity.request.getLoginName(), callback.activity.request.getPassword());
		callback.activity.saveUserSession(userSession);
		GestureActivity.loginErrorNum = 5;
		callback.activity.next(GestureSetPasswordActivity.class, null, true);
		dialog.dismiss();
		callback.activity.finish();
	}
}

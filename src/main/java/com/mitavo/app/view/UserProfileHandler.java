/*
 * Handles the user profile reply. It puts the returned user into the given token and saves that
 * token in the current session, and only then passes the raw reply to the callback. An unusable
 * reply goes through onFailure with the server's message, or with "" when the reply could not be
 * parsed.
 */
package com.mitavo.app.view;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.response.Login.UserResponse;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.JsonUtil;

/**
 * Answer of USER_PROFILE_URL: the fresh user goes into the token and the saved session before the
 * callback (which may be null) is told.
 */
class UserProfileHandler implements ResultCallback {

	final BaseActivity activity;
	final UserToken userToken;
	final ResultCallback callback;

	UserProfileHandler(BaseActivity activity, UserToken userToken, ResultCallback callback) {
		this.activity = activity;
		this.userToken = userToken;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String responseBody) {
		UserResponse response = JsonUtil.fromJson(responseBody, UserResponse.class);
		if (response == null || !response.isSuccess() || response.getResponse() == null) {
			onFailure(response == null ? "" : response.getMessage());
			return;
		}
		userToken.setUser(response.getResponse().getUser());
		UserSession session = activity.getUserSession();
		// Without a current session the token object still gets the new user, but nothing is
		// saved.
		if (session != null) {
			session.setUserToken(userToken);
			activity.saveUserSession(session);
		}
		if (callback != null) {
			callback.onSuccess(responseBody);
		}
	}

	@Override
	public void onFailure(String message) {
		if (callback != null) {
			callback.onFailure(message);
		}
	}
}

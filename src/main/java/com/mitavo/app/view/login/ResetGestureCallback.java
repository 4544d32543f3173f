/*
 * Handles the server reply sent after ResetGestureActivity submits the account and password. When
 * checkResponse accepts the reply, a new UserSession with the returned token and those credentials
 * is stored. The shared lock-screen error count is set back to 5, and the user is sent to draw a
 * new gesture password. A request error is shown as a warning.
 */
package com.mitavo.app.view.login;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.response.Login.UserResponse;
import com.mitavo.app.utils.JsonUtil;

class ResetGestureCallback implements ResultCallback {
    final ResetGestureActivity activity;
    final String account;
    final String password;

    ResetGestureCallback(ResetGestureActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(String responseString) {
        UserResponse userResponse = JsonUtil.fromJson(responseString, UserResponse.class);
        if (this.activity.checkResponse(userResponse)) {
            UserSession userSession = new UserSession();
            userSession.setUserToken(userResponse.getResponse());
            userSession.login(this.account, this.password);
            this.activity.saveUserSession(userSession);
            GestureActivity.loginErrorNum = 5;
            this.activity.next(GestureSetPasswordActivity.class, null, true);
        }
    }

    @Override
    public void onFailure(String error) {
        this.activity.showWarning(error);
    }
}

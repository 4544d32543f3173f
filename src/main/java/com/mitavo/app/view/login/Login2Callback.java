/*
 * Handles the server reply to a login from Login2Activity. A reply accepted by checkResponse
 * becomes a new stored UserSession holding the returned token and the account and password that
 * were typed in. The user is then sent to set a gesture password.
 */
package com.mitavo.app.view.login;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.response.Login.UserResponse;
import com.mitavo.app.utils.JsonUtil;

class Login2Callback implements ResultCallback {
    final Login2Activity activity;
    final String account;
    final String password;

    Login2Callback(Login2Activity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(String responseString) {
        UserResponse response = JsonUtil.fromJson(responseString, UserResponse.class);
        // A rejected login shows the server message (or the lock-out count) and stores no session.
        if (!this.activity.checkResponse(response)) {
            return;
        }
        this.activity.loadTradingDay(null);
        UserSession userSession = new UserSession();
        userSession.setUserToken(response.getResponse());
        userSession.login(this.account, this.password);
        this.activity.saveUserSession(userSession);
        // getUserToken is called only after saveUserSession, so it runs once the new session has
        // been stored.
        this.activity.helper.setUserToken(this.activity.getUserToken());
        // Gives the next lock screen its full five tries.
        GestureActivity.loginErrorNum = 5;
        this.activity.next(GestureSetPasswordActivity.class, null, true);
    }

    @Override
    public void onFailure(String error) {
        this.activity.showWarning(error);
    }
}

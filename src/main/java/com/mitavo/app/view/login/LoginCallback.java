/*
 * Handles the server reply to a login from LoginActivity. On success it remembers the account name
 * in shared preferences and stores a new UserSession with the returned token and the credentials
 * that were typed in. It then passes the token to the stock repository and opens
 * GestureSetPasswordActivity, forwarding any nextActivityName extra this screen was started with.
 * A reply without success is passed to checkResponse, and a request error is shown as a warning.
 */
package com.mitavo.app.view.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.response.Login.UserResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.io.Serializable;

class LoginCallback implements ResultCallback {
    final LoginActivity activity;
    final String account;
    final String password;

    LoginCallback(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(String responseString) {
        // Any exception here, including one from a reply that cannot be parsed, is only logged,
        // and only when its message is not blank. The user sees nothing for it.
        try {
            UserResponse response = JsonUtil.fromJson(responseString, UserResponse.class);
            if (response.isSuccess()) {
                // The account name is kept under "login_name" in private mode. commit writes
                // it synchronously.
                SharedPreferences sp = this.activity.getSharedPreferences("login_name", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("login_name", this.account);
                editor.commit();
                this.activity.loadTradingDay(null);
                UserSession userSession = new UserSession();
                userSession.setUserToken(response.getResponse());
                userSession.login(this.account, this.password);
                this.activity.saveUserSession(userSession);
                this.activity.stockRepository.setUserToken(this.activity.getUserToken());
                GestureActivity.loginErrorNum = 5;
                // With no intent or no extras there is nothing to forward, so the gesture screen
                // opens without arguments.
                if (this.activity.getIntent() == null || this.activity.getIntent().getExtras() == null) {
                    this.activity.next(GestureSetPasswordActivity.class, null, true);
                    return;
                }
                Serializable nextActivityName = this.activity.getIntent().getExtras().getSerializable("nextActivityName");
                if (nextActivityName != null) {
                    // The extra is copied under the same key, so the gesture screen gets the same
                    // value this screen was started with.
                    this.activity.next(GestureSetPasswordActivity.class, new String[]{"nextActivityName"}, new Serializable[]{nextActivityName}, true);
                    return;
                } else {
                    this.activity.next(GestureSetPasswordActivity.class, null, true);
                    return;
                }
            }
            // Reached only when isSuccess is false, since every success path returns before this
            // line.
            this.activity.checkResponse(response);
        } catch (Exception ex) {
            if (!StringUtils.isBlank(ex.getMessage(), true)) {
                LogUtils.e(ex.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String error) {
        this.activity.showWarning(error);
    }
}

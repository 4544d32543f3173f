/*
 * Handles the result of each pattern drawn on the GestureActivity unlock screen. A matching
 * pattern marks the user as logged in and starts the profile and trading-day loads. It also copies
 * the user token into the helper and then moves on. A mismatch resets the view and uses up one of
 * the tries counted in the shared static GestureActivity.loginErrorNum. When that count runs low,
 * remember-me is cleared and the user is sent to LoginActivity.
 */
package com.mitavo.app.view.login;

import android.text.Html;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.ui.gesture.GestureCallback;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.main.MainActivity;

class GestureActivityCallback implements GestureCallback {
    final GestureActivity activity;

    GestureActivityCallback(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternError(String msg) {
        this.activity.showToast("<font color='red'>" + msg + "</font>");
    }

    @Override
    public void onPatternComplete(String pattern) {
        if (this.activity.gestureView.verify(pattern)) {
            // Puts the shared counter back to 5, so the next time the lock screen shows it starts
            // with the full number of tries.
            GestureActivity.loginErrorNum = 5;
            this.activity.markUserLoggedIn();
            this.activity.loadUserProfile(null);
            this.activity.loadTradingDay(null);
            this.activity.helper.setUserToken(this.activity.getUserToken());
            // When goToNextActivity returns false, MainActivity is opened only if it is not
            // already active; otherwise this screen just finishes.
            if (!this.activity.goToNextActivity(null, true)) {
                if (!MainActivity.isActive) {
                    this.activity.next(MainActivity.class, null, true);
                } else {
                    this.activity.finish();
                }
            }
        } else {
            this.activity.gestureView.reset();
            // Starting from 5, the first four failures show 4, 3, 2 and 1 chances left and lower
            // the count to 1, so the fifth failure skips this branch and falls through to the
            // password login.
            if (GestureActivity.loginErrorNum >= 2) {
                this.activity.toastView.setText(Html.fromHtml("<font color='red'>手势密码错误，还有" + (GestureActivity.loginErrorNum - 1) + "机会</font>"));
                GestureActivity.loginErrorNum--;
                this.activity.gestureView.showErrorState();
                return;
            }
            // Remember-me is cleared before leaving. A failure here is only logged, so the move to
            // LoginActivity still happens.
            try {
                UserSession userSession = this.activity.getUserSession();
                userSession.setRememberMe(false);
                this.activity.saveUserSession(userSession);
            } catch (Exception ex) {
                if (!StringUtils.isBlank(ex.getMessage(), true)) {
                    LogUtils.e(ex.getMessage());
                }
            }
            this.activity.next(LoginActivity.class, null, true);
        }
    }
}

/*
 * Runs the two-draw flow for setting a gesture password in GestureSetPasswordActivity. The first
 * pattern is held in the activity's pendingPassword and echoed on the small indicator view. The
 * next pattern must equal it. Then remember-me is turned on, the session and the pattern are
 * saved, and the app moves on. A second draw that differs only resets the view. pendingPassword is
 * kept, so the user keeps retrying against the same first pattern until the reset button is used.
 */
package com.mitavo.app.view.login;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.ui.gesture.GestureCallback;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.main.MainActivity;

class GestureSetPasswordCallback implements GestureCallback {
    final GestureSetPasswordActivity activity;

    GestureSetPasswordCallback(GestureSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternError(String msg) {
        this.activity.showToast("<font color='#de2d2c'>" + msg + "</font>");
    }

    @Override
    public void onPatternComplete(String pattern) {
        // A blank pendingPassword means this is the first draw.
        if (StringUtils.isBlank(this.activity.pendingPassword, true)) {
            this.activity.resetButton.setText("重新设置手势");
            this.activity.showToast("再次绘制解锁图案");
            this.activity.gestureView.reset();
            // The pattern is stored before the indicator is built, so a parse failure below is
            // only logged and still leaves the first pattern in place.
            this.activity.pendingPassword = pattern;
            try {
                String[] dotIndices = pattern.split(",");
                StringBuffer indicatorPath = new StringBuffer();
                // Dot indices become one-based for the indicator, e.g. "0,4,8" becomes "1,5,9,",
                // and a blank entry becomes " ,".
                for (String indexOfDot : dotIndices) {
                    if (StringUtils.isBlank(indexOfDot.trim(), true)) {
                        indicatorPath.append(" ,");
                    } else {
                        indicatorPath.append(Integer.parseInt(indexOfDot) + 1 + ",");
                    }
                }
                this.activity.indicatorView.setPath(indicatorPath.toString());
            } catch (Exception ex) {
                if (!StringUtils.isBlank(ex.getMessage(), true)) {
                    LogUtils.e(ex.getMessage());
                }
            }
            AnalyticsHelper.onEvent(this.activity, "GestureSetAgain");
        } else if (this.activity.pendingPassword.equals(pattern)) {
            ToastHelper.makeToast(this.activity, "手势密码设置成功", 1000).show();
            UserSession userSession = this.activity.getUserSession();
            userSession.setRememberMe(true);
            this.activity.saveUserSession(userSession);
            this.activity.gestureView.savePattern(pattern);
            // Same rule as after unlocking: MainActivity is opened only when goToNextActivity
            // returns false and MainActivity is not already active.
            if (!this.activity.goToNextActivity(null, true)) {
                if (!MainActivity.isActive) {
                    this.activity.next(MainActivity.class, null, true);
                } else {
                    this.activity.finish();
                }
            }
        } else {
            this.activity.gestureView.reset();
            this.activity.showToast("<font color='red'>与上一次绘制不一致，请重新绘制</font>");
        }
    }
}

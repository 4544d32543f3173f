/*
 * Handles the real-name verification reply. A rejected reply is logged to analytics, shown as a
 * warning and re-enables the submit button; a transport failure does the same without analytics. A
 * successful reply marks the session user as verified with the string 1, saves the session and
 * moves on to bank-card binding.
 */
package com.mitavo.app.view.recharge;

import android.widget.Toast;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.JsonUtil;

class RealNameCallback implements ResultCallback {
    final RealNameActivity activity;

    RealNameCallback(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        BaseResponse response = JsonUtil.fromJson(json, BaseResponse.class);
        if (!response.isSuccess()) {
            // This event is logged for every rejection; VERIFY_ERROR also logs its own extra
            // event.
            AnalyticsHelper.onEvent(activity, "RealNameAuthError");
            if ("VERIFY_ERROR".equals(response.getCode())) {
                AnalyticsHelper.onEvent(activity, "VerifyError");
            }
            activity.showWarning(response.getMessage());
            // Re-enabling the button lets the user submit again after correcting the form.
            activity.submitBtn.setEnabled(true);
        } else {
            ToastHelper.makeToast(activity, "实名认证成功", Toast.LENGTH_SHORT).show();
            UserSession userSession = activity.getUserSession();
            userSession.getUserToken().getUser().setRealNameAuthed("1");
            // The session is saved before next() runs, so the stored session already carries the
            // verified flag when the bind screen opens.
            activity.saveUserSession(userSession);
            activity.next(BindBankCardActivity.class, null, true);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.showWarning(message);
        activity.submitBtn.setEnabled(true);
    }
}

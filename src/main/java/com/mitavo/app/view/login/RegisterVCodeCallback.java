/*
 * Handles the reply to a verification-code request from RegisterActivity. On success it disables
 * codeButton, starts the 60-second RegisterCountdownTask and puts the returned vCodeId on the
 * activity's request object. A refusal from the server or a request error is shown as a warning.
 */
package com.mitavo.app.view.login;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.register.VCodeResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

class RegisterVCodeCallback implements ResultCallback {
    final RegisterActivity activity;

    RegisterVCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        // A blank reply is ignored and no message is shown.
        if (!StringUtils.isBlank(responseString, true)) {
            VCodeResponse response = JsonUtil.fromJson(responseString, VCodeResponse.class);
            if (response.isSuccess()) {
                this.activity.codeButton.setEnabled(false);
                // countdown is set before the first post, so one second later the first tick shows
                // 59秒, and it reaches 0 after sixty ticks.
                this.activity.countdown = 60;
                this.activity.handler.postDelayed(this.activity.countdownTask, 1000);
                this.activity.request.setvCodeId(response.getResponse().getvCodeId());
                this.activity.codeButton.setEnabled(false);
                return;
            }
            this.activity.showWarning(response.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        this.activity.showWarning(error);
    }
}

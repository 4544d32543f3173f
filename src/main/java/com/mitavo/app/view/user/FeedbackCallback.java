/*
 * Handles the feedback submission reply. When the parsed response passes the activity's check, a
 * two-second thank-you toast is shown and the feedback screen closes; failures do nothing here.
 */
package com.mitavo.app.view.user;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.ui.toast.ToastHelper;

class FeedbackCallback implements ResultCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        BaseResponse response = JsonUtil.fromJson(body, BaseResponse.class);
        if (this.activity.checkResponse(response)) {
            ToastHelper.makeToast(this.activity, "感谢您的意见反馈", 2*1000).show();
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(String description) {
    }
}

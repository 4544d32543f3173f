/*
 * Handles the server reply to a password change from ResetPwdActivity. A reply accepted by
 * checkResponse shows a confirmation dialog with a red button that dismisses the dialog and closes
 * the activity. A request error is shown as a warning on the activity.
 */
package com.mitavo.app.view.login;

import android.content.DialogInterface;

import com.mitavo.app.R;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.ResourceHelper;

class ResetPwdCallback implements ResultCallback {
    final ResetPwdActivity activity;

    ResetPwdCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        BaseResponse baseResponse = JsonUtil.fromJson(responseString, BaseResponse.class);
        if (this.activity.checkResponse(baseResponse)) {
            DialogBuilder builder = new DialogBuilder(this.activity);
            builder.setMessage("重置登录密码成功");
            builder.setPositiveButton("确认", ResourceHelper.getDrawableId(this.activity, "shape_btn_red", R.drawable.shape_btn_red), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The screen closes only after the user confirms, so the success message stays
                    // visible until it is acknowledged.
                    ResetPwdCallback.this.activity.finish();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onFailure(String error) {
        this.activity.showWarning(error);
    }
}

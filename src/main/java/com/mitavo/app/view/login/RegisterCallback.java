/*
 * Handles the server reply to a registration from RegisterActivity. On success it shows a
 * confirmation dialog whose button is handled by RegisterSuccessListener, which is given this
 * callback and the parsed reply. Otherwise the reply's message, or the request error, is shown as
 * a warning.
 */
package com.mitavo.app.view.login;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.Login.UserResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;

class RegisterCallback implements ResultCallback {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        UserResponse response = JsonUtil.fromJson(responseString, UserResponse.class);
        if (response.isSuccess()) {
            DialogBuilder builder = new DialogBuilder(this.activity);
            builder.setMessage("注册成功");
            builder.setPositiveButton("确 定", new RegisterSuccessListener(this, response));
            builder.create().show();
            return;
        }
        this.activity.showWarning(response.getMessage());
    }

    @Override
    public void onFailure(String error) {
        this.activity.showWarning(error);
    }
}

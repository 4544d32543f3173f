/*
 * Wraps an optional AuthListener and forwards each of its four callbacks unchanged. It adds a long
 * failure toast on error and on a completion that carries no usable uid.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.AuthListener;
import com.umeng.socialize.exception.SocializeException;

class AuthToastListener implements AuthListener {

    private final AuthListener listener;
    final AuthController owner;
    private final Context context;

    AuthToastListener(AuthController controller, AuthListener listener, Context context) {
        this.owner = controller;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

        if (this.listener != null) {
            this.listener.onStart(platform);
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        // The literal 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.context, "授权失败,请重试！", 1).show();
        if (this.listener != null)
            this.listener.onError(e, platform);
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {

        // A null bundle, or a null or empty "uid" string, counts as failure. The toast is shown,
        // but the completion is still forwarded with the same bundle.
        if (value == null || TextUtils.isEmpty(value.getString("uid"))){
            Toast.makeText(this.context, "授权失败,请重试！", 1).show();
        }
        if (this.listener != null) {
            this.listener.onComplete(value, platform);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA plaform) {
        if (this.listener != null) {
            this.listener.onCancel(plaform);
        }
    }
}

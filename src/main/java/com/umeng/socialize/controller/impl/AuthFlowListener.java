/*
 * Bridges an app-key lookup to an SSO login for one platform. As a DataListener it hears when the
 * lookup starts and ends. On completion it loads the platform's key and secret into the SSO
 * handler and calls authorize with a SsoAuthCallback that wraps this object, or it reports an
 * error when no key is known.
 */
package com.umeng.socialize.controller.impl;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.AuthListener;
import com.umeng.socialize.controller.listener.ClientListener;
import com.umeng.socialize.controller.listener.DataListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;

class AuthFlowListener implements DataListener
{

    AuthListener listener;

    UMSsoHandler ssoHandler;

    Activity activity;
    final AuthController controller;

    SHARE_MEDIA media;

    Bundle extras;

    AuthListener authListener;

    public AuthFlowListener(AuthController controller, Activity activity,
                            SHARE_MEDIA media, AuthListener listener,
                            UMSsoHandler ssoHandler) {
        this.controller = controller;
        this.media = media;
        this.listener = listener;
        this.ssoHandler = ssoHandler;
        this.activity = activity;
        // The callback is built once here and holds a reference back to this object, so it can
        // reach the caller's listener and the media.
        authListener = createAuthListener();
    }

    private AuthListener createAuthListener() {
        return new SsoAuthCallback(this);
    }

    protected ClientListener createDataListener() {
        return new AuthStatusCallback(this);
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart(media);
        }

    }

    // Passes the platform's app key and secret to the SSO handler, then starts authorization.
    @Override
    public void onComplete(int status, Map<String, Object> appInfoMap) {
        String platformName = media.toString();
        // This is true only when the lookup map is non-null and holds a non-null entry under the
        // platform's name.
        boolean appIdExsit = appInfoMap != null
                && appInfoMap.get(platformName) != null;

        String appSecret = "";
        // Authorization also goes ahead when the lookup lacked the platform but the controller
        // already has a key for it. In that case the handler's extra data is left as it was.
        if (appIdExsit || controller.hasAppKey(media)) {
            String appId = "";
            if (appIdExsit) {
                appId = appInfoMap.get(platformName).toString();
                // The secret comes from the controller's stored secrets and falls back to an empty
                // string only when that map itself is null.
                appSecret = controller.appSecrets != null ? controller.appSecrets
                        .get(platformName) : "";
                ssoHandler.mExtraData.put("appKey", appId);
                ssoHandler.mExtraData.put("appSecret",
                        appSecret);
                // The handler class's shared entity is set only when none is set yet, so an
                // existing one is kept.
                if (UMSsoHandler.mEntity == null) {
                    UMSsoHandler.mEntity = controller.entity;
                }
            }
            ssoHandler.authorize(activity, authListener);
        } else {
            if (listener != null) {
                listener.onError(new SocializeException("no appkey on "
                        + platformName), media);
            }

        }
    }


}

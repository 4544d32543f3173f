/*
 * Records the outcome of an authorization on the owner's entity, then fans each callback out to a
 * primary listener and an array of further listeners. Success with a bundle sets the entity's
 * oauth flag to 1 and saves the bundle through the owner. A null bundle, an error or a cancel sets
 * the flag to 0, and error and cancel also drop the stored token and its expiry. In each of those
 * callbacks the bookkeeping runs before any listener is called.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.AuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;

class CompositeAuthListener implements AuthListener {

    private final AuthListener listener;
    final AuthController owner;
    private final Context context;
    private final AuthListener[] listeners;

    CompositeAuthListener(AuthController controller, Context context, AuthListener listener,
                          AuthListener[] listeners) {
        this.owner = controller;
        this.context = context;
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA plaform) {
        this.owner.entity.addOauthData(this.context, plaform, 0);
        // Both the stored token and its expiry are removed, so neither outlives the failed
        // attempt.
        OauthHelper.remove(this.context, plaform);
        OauthHelper.removeTokenExpiresIn(this.context, plaform);
        if (this.listener != null)
            this.listener.onError(e, plaform);
        // The primary listener is called first, then the array's listeners in index order. A null
        // array is skipped.
        if (this.listeners != null)
            for (AuthListener listener : this.listeners)
                listener.onError(e, plaform);
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA plaform) {
        // Any non-null bundle counts as success here, whatever it holds. Only the flag and the
        // saved data depend on this check; listeners receive the bundle either way.
        if (value != null) {
            this.owner.entity.addOauthData(this.context, plaform, 1);
            this.owner.saveOauthData(this.context, plaform, value);
        } else {
            this.owner.entity.addOauthData(this.context, plaform, 0);
        }
        if (this.listener != null) {
            this.listener.onComplete(value, plaform);
        }
        if (this.listeners != null)
            for (AuthListener listener : this.listeners)
                listener.onComplete(value, plaform);
    }

    @Override
    public void onCancel(SHARE_MEDIA plaform) {
        this.owner.entity.addOauthData(this.context, plaform, 0);

        OauthHelper.remove(this.context, plaform);
        OauthHelper.removeTokenExpiresIn(this.context, plaform);
        if (this.listener != null) {
            this.listener.onCancel(plaform);
        }
        if (this.listeners != null)
            for (AuthListener listener : this.listeners)
                listener.onCancel(plaform);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

        if (this.listener != null) {
            this.listener.onStart(platform);
        }
        if (this.listeners != null)
            for (AuthListener listener : this.listeners)
                listener.onStart(platform);
    }
}

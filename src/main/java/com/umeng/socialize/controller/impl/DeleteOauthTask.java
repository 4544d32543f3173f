/*
 * Asks the server to revoke one platform's authorization. On status 200 it removes the locally
 * stored token and its expiry, and any other status goes to SocializeUtils.errorHanding.
 * deleteOauth reduces the response to its status code, using -102 when no response came back. The
 * listener finally receives that integer along with the owner's entity.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.BackgroundTask;
import com.umeng.socialize.controller.listener.ClientListener;
import com.umeng.socialize.net.DeleteOauthRequest;
import com.umeng.socialize.net.base.SocializeClient;
import com.umeng.socialize.net.base.SocializeReseponse;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.utils.SocializeUtils;

class DeleteOauthTask extends BackgroundTask {

    private final Context context;
    final AuthController owner;
    private final ClientListener listener;
    private final SHARE_MEDIA media;

    DeleteOauthTask(AuthController controller, ClientListener listener, Context context, SHARE_MEDIA media) {
        this.owner = controller;
        this.listener = listener;
        this.context = context;
        this.media = media;
    }

    @Override
    protected void onPostExecute(Object result){
        onPostExecute((Integer) result);
    }

    @Override
    protected Object doInBackground() {
        return deleteOauth();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    protected Integer deleteOauth() {
        SocializeClient client = new SocializeClient();

        SocializeReseponse response = client.execute(new DeleteOauthRequest(this.context, this.owner.entity, this.media));
        return response != null ? response.mStCode : -102;
    }

    protected void onPostExecute(Integer result) {
        // super reaches BackgroundTask's own onPostExecute(Object), not this class's Object
        // override, so the call cannot loop back here.
        super.onPostExecute(result);
        // The Integer is unboxed for the comparison. -102, or any other non-200 code, takes the
        // error branch and leaves the stored token in place.
        if (result == 200) {
            OauthHelper.remove(this.context, this.media);
            OauthHelper.removeTokenExpiresIn(this.context, media);
        } else {
            SocializeUtils.errorHanding(this.context, this.media, result);
        }

        if (this.listener != null)
            this.listener.onComplete(result, this.owner.entity);
    }
}

/*
 * Fetches per-platform app keys and secrets from the server for an AuthController and hands them
 * to a DataListener. fetchAppKeys builds the request from the owner's shared entity. The response
 * is then installed on the owner, given a QQ entry copied from QZONE, persisted, and reported with
 * its status code. When no response is produced, the listener gets -102 and no map.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.BackgroundTask;
import com.umeng.socialize.controller.listener.DataListener;
import com.umeng.socialize.net.AppKeyRequest;
import com.umeng.socialize.net.AppKeyResponse;
import com.umeng.socialize.net.base.SocializeClient;
import com.umeng.socialize.utils.SocializeUtils;

class AppKeyTask extends BackgroundTask {

    final AuthController owner;
    private final Context context;
    private final DataListener listener;

    AppKeyTask(AuthController controller, DataListener listener, Context context) {
        this.owner = controller;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onPostExecute(Object result){
        // The cast holds because doInBackground returns what fetchAppKeys returns, and the call
        // picks the overload with the narrower AppKeyResponse parameter.
        onPostExecute((AppKeyResponse) result);
    }

    @Override
    protected Object doInBackground() {
        return fetchAppKeys();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.listener.onStart();
    }

    protected AppKeyResponse fetchAppKeys() {
        KeyHelper keyHelper = new KeyHelper(this.owner.entity);
        // The KeyHelper wraps the same entity the request is built from below, so the request is
        // built from an entity that has already been initialised.
        if (!keyHelper.isInitialized(this.context)) {
            keyHelper.actionBarInit(this.context);
        }
        SocializeClient client = new SocializeClient();
        AppKeyRequest request = new AppKeyRequest(this.context,
                this.owner.entity);
        return (AppKeyResponse) client.execute(request);

    }

    protected void onPostExecute(AppKeyResponse result) {
        if (result != null) {
            // The owner takes the response's maps by reference, so the QQ entries put below land
            // in those same map objects.
            this.owner.appSecrets = result.appSecrets;
            this.owner.appKeys = result.appKeys;
            // QQ uses the key and secret registered for QZONE
            String qqKey = SHARE_MEDIA.QQ.toString();
            String qqZone = SHARE_MEDIA.QZONE.toString();
            // QQ gets whatever QZONE has, so after this call the two platforms share one key and
            // secret.
            this.owner.appSecrets.put(qqKey, this.owner.appSecrets.get(qqZone));
            this.owner.appKeys.put(qqKey, this.owner.appKeys.get(qqZone));

            SocializeUtils.savePlatformKey(this.context, this.owner.appKeys);
            SocializeUtils.savePlatformSecret(this.context, this.owner.appSecrets);
            if (this.listener != null)
                this.listener.onComplete(result.mStCode, this.owner.appKeys);
        } else {
            this.listener.onComplete(-102, null);
        }
    }
}

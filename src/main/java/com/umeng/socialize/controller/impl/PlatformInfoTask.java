/*
 * Fetches information for an SNS pair through SocialApi and hands the status code and platform
 * info to a DataListener, which hears onStart before the fetch and onComplete after it.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;

import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.common.BackgroundTask;
import com.umeng.socialize.controller.listener.DataListener;
import com.umeng.socialize.net.PlatformInfoResponse;

class PlatformInfoTask extends BackgroundTask {

    private final DataListener listener;
    private final SocialApi api;
    private final Context context;
    final ShareController owner;
    private final SNSPair pair;

    PlatformInfoTask(ShareController controller, DataListener listener, SocialApi api, Context context, SNSPair pair) {
        this.owner = controller;
        this.listener = listener;
        this.api = api;
        this.context = context;
        this.pair = pair;
    }

    @Override
    protected void onPostExecute(Object result){
        // The cast matches the PlatformInfoResponse that doInBackground returns via
        // fetchPlatformInfo.
        onPostExecute((PlatformInfoResponse) result);
    }

    @Override
    protected Object doInBackground() {
        return fetchPlatformInfo();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.listener.onStart();
    }

    protected PlatformInfoResponse fetchPlatformInfo() {
        return this.api.getPlatformInfo(this.context, this.pair);
    }

    protected void onPostExecute(PlatformInfoResponse result) {
        super.onPostExecute(result);
        // A null response from getPlatformInfo becomes status -103 with no info. Otherwise the
        // response's own status and info are passed through unchanged, whatever the status is.
        if (result != null) {
            this.listener.onComplete(result.mStCode,
                    result.platformInfo);
        } else {
            this.listener.onComplete(-103, null);
        }
    }
}

/*
 * Runs a follow request for an SNS account pair through SocialApi and reports the FollowResult to
 * a FollowListener. doFollow passes the context, pair and keys straight to api.follow. The media
 * is used only to route a non-200 status to SocializeUtils.errorHanding. The owner ShareController
 * only supplies the entity sent with the completion.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;

import com.umeng.socialize.bean.FollowResult;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.common.BackgroundTask;
import com.umeng.socialize.controller.listener.FollowListener;
import com.umeng.socialize.utils.SocializeUtils;

class FollowTask extends BackgroundTask {

    private final FollowListener listener;
    private final SocialApi api;
    private final Context context;
    private final SNSPair pair;
    private final String[] keys;
    final ShareController owner;
    private final SHARE_MEDIA media;

    FollowTask(ShareController controller,
               FollowListener listener, SocialApi api, Context context,
               SNSPair pair, String[] keys, SHARE_MEDIA media) {
        this.owner = controller;
        this.listener = listener;
        this.api = api;
        this.context = context;
        this.pair = pair;
        this.keys = keys;
        this.media = media;
    }

    @Override
    protected void onPostExecute(Object result){
        onPostExecute((FollowResult) result);
    }

    @Override
    protected Object doInBackground() {
        return doFollow();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.listener != null) {
            listener.onStart();
        }
    }

    protected FollowResult doFollow() {
        return this.api.follow(this.context, this.pair, this.keys);
    }

    protected void onPostExecute(FollowResult result) {
        // super reaches BackgroundTask's own onPostExecute(Object), not the Object override above,
        // so there is no recursion.
        super.onPostExecute(result);

        // Error handling runs before the listener is told. The listener gets the same status code
        // either way, 200 included.
        if (200 != result.getStatusCode()) {
            SocializeUtils.errorHanding(this.context, this.media,
                    result.getStatusCode());
        }

        if (this.listener != null) {
            listener.onComplete(result, result.getStatusCode(),
                    this.owner.entity);
        }
    }
}

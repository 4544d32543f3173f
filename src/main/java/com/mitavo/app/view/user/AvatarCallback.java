/*
 * Handles the avatar upload reply. A response that passes the check shows the new avatar image and
 * writes its address into the stored session; failures are ignored.
 */
package com.mitavo.app.view.user;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.user.AvatarResponse;
import com.mitavo.app.utils.JsonUtil;

class AvatarCallback implements ResultCallback {

    final UserDetailActivity activity;

    AvatarCallback(UserDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        AvatarResponse response = JsonUtil.fromJson(body, AvatarResponse.class);
        if (this.activity.checkResponse(response)) {
            // The default loading image is set before display so it appears while the new avatar
            // downloads.
            this.activity.bitmapUtils.configDefaultLoadingImage(this.activity.defaultLoadingResId);
            this.activity.bitmapUtils.display(this.activity.avatarView, response.getResponse().getAvatar());
            User user = this.activity.getCurrentUser();
            user.setAvatar(response.getResponse().getAvatar());
            // The changed user goes back into the session token, and the whole session is saved,
            // which persists the new avatar rather than only changing the user object.
            UserSession session = this.activity.getUserSession();
            session.getUserToken().setUser(user);
            this.activity.saveUserSession(session);
        }
    }

    @Override
    public void onFailure(String description) {
    }
}

/*
 * Wraps one avatarData string as a serializable request, stored and returned unchanged.
 */
package com.mitavo.app.entity.request.user;

import com.mitavo.app.entity.request.BaseRequest;

public class AvatarReqData extends BaseRequest {
    private String avatarData;

    public String getAvatarData() {
        return avatarData;
    }

    public void setAvatarData(String avatarData) {
        this.avatarData = avatarData;
    }
}

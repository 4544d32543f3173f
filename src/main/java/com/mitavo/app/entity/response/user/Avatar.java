package com.mitavo.app.entity.response.user;

/**
 * URL of the avatar.
 */
public class Avatar {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}

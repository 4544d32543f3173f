/*
 * Carries the user id and the new password; the field names are the names BaseRepository sends, so
 * renaming a field changes the request.
 */
package com.mitavo.app.entity.request.getbackpwd;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * New password when getting back the password.
 */
public class SetPwdReqData extends BaseRequest {
    private long userId;
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

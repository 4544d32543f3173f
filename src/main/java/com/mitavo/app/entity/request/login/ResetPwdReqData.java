/*
 * Both passwords go in one request; because BaseRepository serialises fields by name, oldPassword
 * and newPassword are the names the server receives.
 */
package com.mitavo.app.entity.request.login;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Old and new password.
 */
public class ResetPwdReqData extends BaseRequest {
    private String oldPassword;
    private String newPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}

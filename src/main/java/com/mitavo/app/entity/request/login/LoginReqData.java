/*
 * Login form data; BaseRepository serialises the fields by name, so loginName and password are
 * exactly what the server receives.
 */
package com.mitavo.app.entity.request.login;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Login name and password.
 */
public class LoginReqData extends BaseRequest {
    private String loginName;
    private String password;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

/*
 * A BaseResponse whose response field carries a UserToken, null until setResponse assigns one.
 */
package com.mitavo.app.entity.response.Login;

import com.mitavo.app.entity.response.BaseResponse;

public class UserResponse extends BaseResponse {
    private UserToken response;

    public UserToken getResponse() {
        return response;
    }

    public void setResponse(UserToken response) {
        this.response = response;
    }
}

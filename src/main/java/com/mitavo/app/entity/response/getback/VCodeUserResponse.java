/*
 * A BaseResponse carrying a VCodeUser payload in response, which is null until setResponse assigns
 * one.
 */
package com.mitavo.app.entity.response.getback;

import com.mitavo.app.entity.response.BaseResponse;

public class VCodeUserResponse extends BaseResponse {
    private VCodeUser response;

    public VCodeUser getResponse() {
        return response;
    }

    public void setResponse(VCodeUser response) {
        this.response = response;
    }
}

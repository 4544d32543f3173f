package com.mitavo.app.entity.response.register;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Holds a single VCode as its response, so the code id is read through getResponse().getvCodeId().
 */
public class VCodeResponse extends BaseResponse {

    private VCode response;

    public VCode getResponse() {
        return response;
    }

    public void setResponse(VCode response) {
        this.response = response;
    }

}

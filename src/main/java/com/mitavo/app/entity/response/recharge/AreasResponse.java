package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Wraps a single Areas object as its response field, and getResponse stays null until setResponse
 * stores one.
 */
public class AreasResponse extends BaseResponse {

    private Areas response;

    public Areas getResponse() {
        return response;
    }

    public void setResponse(Areas response) {
        this.response = response;
    }

}

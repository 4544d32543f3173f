/*
 * Wraps an Objections payload in a BaseResponse, whereas ObjectionResponse carries a single
 * Objection.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class ObjectionsResponse extends BaseResponse {

    private Objections response;

    public Objections getResponse() {
        return response;
    }

    public void setResponse(Objections response) {
        this.response = response;
    }
}

/*
 * Wraps a single Objection payload in a BaseResponse; ObjectionsResponse is the counterpart that
 * carries the Objections type.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class ObjectionResponse extends BaseResponse {

    private Objection response;

    public Objection getResponse() {
        return response;
    }

    public void setResponse(Objection response) {
        this.response = response;
    }
}

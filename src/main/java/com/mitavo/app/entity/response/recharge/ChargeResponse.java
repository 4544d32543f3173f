package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Holds one Charge object as its response field, which stays null until setResponse assigns it.
 */
public class ChargeResponse extends BaseResponse {

    private Charge response;

    public Charge getResponse() {
        return response;
    }

    public void setResponse(Charge response) {
        this.response = response;
    }

}

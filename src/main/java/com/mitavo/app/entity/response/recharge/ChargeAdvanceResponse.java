package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Carries a single ChargeAdvance object in its response field on top of BaseResponse, with only
 * plain accessors.
 */
public class ChargeAdvanceResponse extends BaseResponse {
    private ChargeAdvance response;

    public ChargeAdvance getResponse() {
        return response;
    }

    public void setResponse(ChargeAdvance response) {
        this.response = response;
    }
}

package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Wrapper whose payload is the DepositLimit object in the response field.
 */
public class DepositLimitResponse extends BaseResponse {

    private DepositLimit response;

    public DepositLimit getResponse() {
        return response;
    }

    public void setResponse(DepositLimit response) {
        this.response = response;
    }

}

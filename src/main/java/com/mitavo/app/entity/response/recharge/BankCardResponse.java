package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Pairs the BaseResponse superclass with a single BankCard response field, which reads null until
 * setResponse is called.
 */
public class BankCardResponse extends BaseResponse {

    private BankCard response;

    public BankCard getResponse() {
        return response;
    }

    public void setResponse(BankCard response) {
        this.response = response;
    }

}

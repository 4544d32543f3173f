package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Carries one BankCardAdvance object in its response field, next to whatever the BaseResponse
 * superclass holds, with no extra logic.
 */
public class BankCardAdvanceResponse extends BaseResponse {
    private BankCardAdvance response;

    public BankCardAdvance getResponse() {
        return response;
    }

    public void setResponse(BankCardAdvance response) {
        this.response = response;
    }
}

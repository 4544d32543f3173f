package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Wraps one Withdraw object, so the withdrawal fields come back through getResponse.
 */
public class WithdrawResponse extends BaseResponse {

    private Withdraw response;

    public Withdraw getResponse() {
        return response;
    }

    public void setResponse(Withdraw response) {
        this.response = response;
    }

}

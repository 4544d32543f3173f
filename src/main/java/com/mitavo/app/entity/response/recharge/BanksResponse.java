package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Wraps one Banks object as its response, so bank items are reached through
 * getResponse().getItems().
 */
public class BanksResponse extends BaseResponse {

    private Banks response;

    public Banks getResponse() {
        return response;
    }

    public void setResponse(Banks response) {
        this.response = response;
    }


}

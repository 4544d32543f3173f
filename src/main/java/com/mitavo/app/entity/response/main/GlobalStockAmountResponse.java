/*
 * A BaseResponse whose response field carries a GlobalStockAmount, null until setResponse assigns
 * one.
 */
package com.mitavo.app.entity.response.main;

import com.mitavo.app.entity.response.BaseResponse;

public class GlobalStockAmountResponse extends BaseResponse {

    private GlobalStockAmount response;

    public GlobalStockAmount getResponse() {
        return response;
    }

    public void setResponse(GlobalStockAmount response) {
        this.response = response;
    }
}

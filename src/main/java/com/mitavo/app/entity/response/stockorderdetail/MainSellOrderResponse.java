/*
 * Wraps a MainSellOrder payload in a BaseResponse; the payload is null until setResponse is
 * called.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class MainSellOrderResponse extends BaseResponse {


    private MainSellOrder response;

    public MainSellOrder getResponse() {
        return response;
    }

    public void setResponse(MainSellOrder response) {
        this.response = response;
    }
}

/*
 * Wraps a MainSellOrderResult payload in a BaseResponse. This is a separate type from the
 * MainSellOrder carried by MainSellOrderResponse.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class MainSellOrderResultResponse extends BaseResponse {


    private MainSellOrderResult response;

    public MainSellOrderResult getResponse() {
        return response;
    }

    public void setResponse(MainSellOrderResult response) {
        this.response = response;
    }
}

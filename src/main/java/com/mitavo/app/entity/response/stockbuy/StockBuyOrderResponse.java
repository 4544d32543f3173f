/*
 * Wraps a single StockBuyOrder as the payload of a BaseResponse; getResponse returns null until
 * setResponse is called.
 */
package com.mitavo.app.entity.response.stockbuy;

import com.mitavo.app.entity.response.BaseResponse;

public class StockBuyOrderResponse extends BaseResponse {

    private StockBuyOrder response;

    public StockBuyOrder getResponse() {
        return response;
    }

    public void setResponse(StockBuyOrder response) {
        this.response = response;
    }
}

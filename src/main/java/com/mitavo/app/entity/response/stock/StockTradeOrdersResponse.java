package com.mitavo.app.entity.response.stock;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Wraps one StockTradeOrders object as its response field, which stays null until setResponse is
 * called.
 */
public class StockTradeOrdersResponse extends BaseResponse {

    private StockTradeOrders response;

    public StockTradeOrders getResponse() {
        return response;
    }

    public void setResponse(StockTradeOrders response) {
        this.response = response;
    }

}

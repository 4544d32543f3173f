/*
 * Wraps a StockBuy payload in a BaseResponse; the field stays null until setResponse assigns it.
 */
package com.mitavo.app.entity.response.stockbuy;

import com.mitavo.app.entity.response.BaseResponse;

public class StockBuyResponse extends BaseResponse{
    private StockBuy response;

    public StockBuy getResponse() {
        return response;
    }

    public void setResponse(StockBuy response) {
        this.response = response;
    }
}

/*
 * A BaseResponse whose response is a StockTreadeInfoItems page of trade info, null until
 * setResponse assigns one.
 */
package com.mitavo.app.entity.response.main;

import com.mitavo.app.entity.response.BaseResponse;

public class StockTradeInfoResponse extends BaseResponse {
    private StockTreadeInfoItems response;

    public StockTreadeInfoItems getResponse() {
        return response;
    }

    public void setResponse(StockTreadeInfoItems response) {
        this.response = response;
    }
}

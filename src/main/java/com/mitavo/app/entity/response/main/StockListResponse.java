/*
 * A BaseResponse carrying a StockList payload in response, null until setResponse assigns one.
 */
package com.mitavo.app.entity.response.main;

import com.mitavo.app.entity.response.BaseResponse;

public class StockListResponse extends BaseResponse {
    private StockList response;

    public StockList getResponse() {
        return response;
    }

    public void setResponse(StockList response) {
        this.response = response;
    }
}

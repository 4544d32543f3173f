package com.mitavo.app.entity.response.stock;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Wraps a single StockDetail object as its response field, which reads null until setResponse is
 * called.
 */
public class StockDetailResponse extends BaseResponse {

    private StockDetail response;

    public StockDetail getResponse() {
        return response;
    }

    public void setResponse(StockDetail response) {
        this.response = response;
    }

}

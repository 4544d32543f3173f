package com.mitavo.app.entity.response.stock;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Wraps one StockDailyDatasItems object, so the daily stock entries are reached through
 * getResponse().getItems().
 */
public class StockDailyDatasResponse extends BaseResponse {

    private StockDailyDatasItems response;

    public StockDailyDatasItems getResponse() {
        return response;
    }

    public void setResponse(StockDailyDatasItems response) {
        this.response = response;
    }
}

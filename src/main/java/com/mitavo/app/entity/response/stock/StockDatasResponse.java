package com.mitavo.app.entity.response.stock;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * Pairs BaseResponse with one StockDatasItems object, so the entries are read through
 * getResponse().getItems().
 */
public class StockDatasResponse extends BaseResponse {

    private StockDatasItems response;

    public StockDatasItems getResponse() {
        return response;
    }

    public void setResponse(StockDatasItems response) {
        this.response = response;
    }

}

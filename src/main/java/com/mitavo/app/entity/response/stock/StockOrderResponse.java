package com.mitavo.app.entity.response.stock;

import com.mitavo.app.entity.response.BaseResponse;

public class StockOrderResponse extends BaseResponse {

    private StockOrderItems response;

    public StockOrderItems getResponse() {
        return response;
    }

    public void setResponse(StockOrderItems response) {
        this.response = response;
    }

}

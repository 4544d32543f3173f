/*
 * Wraps a StockOrderDetail in a BaseResponse, so the order data is reached through getResponse and
 * then the detail's own getters.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class StockOrderDetailResponse extends BaseResponse {

    private StockOrderDetail response;

    public StockOrderDetail getResponse() {
        return response;
    }

    public void setResponse(StockOrderDetail response) {
        this.response = response;
    }


}

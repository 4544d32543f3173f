/*
 * A BaseResponse carrying a StockItems payload in response, null until setResponse assigns one.
 */
package com.mitavo.app.entity.response.main;

import com.mitavo.app.entity.response.BaseResponse;

public class StockItemsResponse extends BaseResponse {
    private StockItems response;

    public StockItems getResponse() {
        return response;
    }

    public void setResponse(StockItems response) {
        this.response = response;
    }
}

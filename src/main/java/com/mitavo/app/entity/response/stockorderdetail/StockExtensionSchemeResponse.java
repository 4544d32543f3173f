/*
 * Wraps one StockExtensionScheme in a BaseResponse; getResponse returns null until setResponse
 * assigns the scheme.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class StockExtensionSchemeResponse extends BaseResponse {


    private StockExtensionScheme response;

    public StockExtensionScheme getResponse() {
        return response;
    }

    public void setResponse(StockExtensionScheme response) {
        this.response = response;
    }
}

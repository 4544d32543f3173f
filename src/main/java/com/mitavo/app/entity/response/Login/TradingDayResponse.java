/*
 * Wraps a TradingDay payload in a BaseResponse under the field response, which stays null until
 * setResponse is called.
 */
package com.mitavo.app.entity.response.Login;

import com.mitavo.app.entity.response.BaseResponse;

public class TradingDayResponse extends BaseResponse {
    private TradingDay response;

    public TradingDay getResponse() {
        return response;
    }

    public void setResponse(TradingDay response) {
        this.response = response;
    }
}

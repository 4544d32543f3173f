/*
 * Wraps a WithfundingSchemesItems payload in a BaseResponse, so a caller reaches a scheme through
 * getResponse(), then getItems(), then the list entry.
 */
package com.mitavo.app.entity.response.stockbuy;

import com.mitavo.app.entity.response.BaseResponse;

public class WithfundingSchemesResponse extends BaseResponse {

    private WithfundingSchemesItems response;

    public WithfundingSchemesItems getResponse() {
        return response;
    }

    public void setResponse(WithfundingSchemesItems response) {
        this.response = response;
    }
}

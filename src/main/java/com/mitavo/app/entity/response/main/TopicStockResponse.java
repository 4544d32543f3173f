/*
 * A BaseResponse carrying a TopicStock payload in response, null until setResponse assigns one.
 */
package com.mitavo.app.entity.response.main;

import com.mitavo.app.entity.response.BaseResponse;

public class TopicStockResponse extends BaseResponse {

    private TopicStock response;

    public TopicStock getResponse() {
        return response;
    }

    public void setResponse(TopicStock response) {
        this.response = response;
    }
}

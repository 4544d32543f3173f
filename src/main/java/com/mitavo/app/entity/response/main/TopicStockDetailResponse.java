/*
 * A BaseResponse that exposes a TopicStockDetail payload read-only; with no setter, only
 * reflection can fill response, so an instance built with new keeps it null.
 */
package com.mitavo.app.entity.response.main;

import com.mitavo.app.entity.response.BaseResponse;

public class TopicStockDetailResponse extends BaseResponse {

    private TopicStockDetail response;

    public TopicStockDetail getResponse() {
        return response;
    }
}

/*
 * Describes the order a user objects to and the objection text; each setter fills one field, and
 * BaseRepository sends the fields by name.
 */
package com.mitavo.app.entity.request.stocksell;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Objection to an order.
 */
public class ObjectionReqData extends BaseRequest {
    /**
     * The ids are longs, so an unset id is sent as 0 rather than left out; the order number, time
     * and trade type are text.
     */
    private long mainOrderId;
    private String mainOrderNo;
    private long orderId;
    private String orderTime;
    private String tradeType;
    private String objectionContent;

    public void setMainOrderId(long mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setMainOrderNo(String mainOrderNo) {
        this.mainOrderNo = mainOrderNo;
    }

    public void setObjectionContent(String objectionContent) {
        this.objectionContent = objectionContent;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}

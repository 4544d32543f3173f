/*
 * Carries only a sell order id, stored as a String, whereas SellOrder uses a long id.
 */
package com.mitavo.app.entity.response.stockorderdetail;

public class MainSellOrder {

    private String sellOrderId;

    public String getSellOrderId() {
        return sellOrderId;
    }

    public void setSellOrderId(String sellOrderId) {
        this.sellOrderId = sellOrderId;
    }
}

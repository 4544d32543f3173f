/*
 * Carries only a buy order id, which reads as 0 until setBuyOrderId is called.
 */
package com.mitavo.app.entity.response.stockbuy;

public class StockBuy {
    private long buyOrderId;

    public long getBuyOrderId() {
        return buyOrderId;
    }

    public void setBuyOrderId(long buyOrderId) {
        this.buyOrderId = buyOrderId;
    }
}

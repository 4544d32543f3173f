/*
 * Holds only an intended quantity and price for a sell request; the class itself names no stock or
 * scheme.
 */
package com.mitavo.app.entity.request.stocksell;

import com.mitavo.app.entity.request.BaseRequest;

public class StockSellReqData extends BaseRequest {
    private int quantityOfIntent;
    /**
     * Both fields are primitives, so a request that was never filled in reads 0 and 0.0.
     */
    private double priceOfIntent;

    public int getQuantityOfIntent() {
        return quantityOfIntent;
    }

    public void setQuantityOfIntent(int quantityOfIntent) {
        this.quantityOfIntent = quantityOfIntent;
    }

    public double getPriceOfIntent() {
        return priceOfIntent;
    }

    public void setPriceOfIntent(double priceOfIntent) {
        this.priceOfIntent = priceOfIntent;
    }
}

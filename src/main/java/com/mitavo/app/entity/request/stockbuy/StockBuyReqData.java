/*
 * Describes a buy request: a wfdSchemeId, the stock's market, code and name, and the intended
 * price and quantity, each stored and returned unchanged.
 */
package com.mitavo.app.entity.request.stockbuy;

import com.mitavo.app.entity.request.BaseRequest;

public class StockBuyReqData extends BaseRequest {
    private long wfdSchemeId;
    private int stockMarket;
    private String stockCode,stockName;
    /**
     * Held as a double, so a price such as 10.1 is a binary approximation; no rounding or
     * price-step check happens here.
     */
    private double priceOfIntent;
    /**
     * An int share count; nothing keeps it positive, and an unset value reads 0.
     */
    private int quantityOfIntent;

    public long getWfdSchemeId() {
        return wfdSchemeId;
    }

    public void setWfdSchemeId(long wfdSchemeId) {
        this.wfdSchemeId = wfdSchemeId;
    }

    public int getStockMarket() {
        return stockMarket;
    }

    public void setStockMarket(int stockMarket) {
        this.stockMarket = stockMarket;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public double getPriceOfIntent() {
        return priceOfIntent;
    }

    public void setPriceOfIntent(double priceOfIntent) {
        this.priceOfIntent = priceOfIntent;
    }

    public int getQuantityOfIntent() {
        return quantityOfIntent;
    }

    public void setQuantityOfIntent(int quantityOfIntent) {
        this.quantityOfIntent = quantityOfIntent;
    }
}

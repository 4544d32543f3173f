/*
 * Names one stock by market, code and name; the name can be set but has no getter, while the
 * market and code can be read back.
 */
package com.mitavo.app.entity.request.stock;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * One stock: market, code and name.
 */
public class StockrReqData extends BaseRequest {
    /**
     * stockMarket is an int, so an unset market is sent as 0 rather than left out.
     */
    private int stockMarket;
    private String stockCode;
    private String stockName;

    public String getStockCode() {
        return stockCode;
    }

    public int getStockMarket() {
        return stockMarket;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockMarket(int stockMarket) {
        this.stockMarket = stockMarket;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}

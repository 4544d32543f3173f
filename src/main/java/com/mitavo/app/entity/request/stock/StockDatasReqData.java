/*
 * Asks for one stock's minute data between two times; the market and code name the stock, and the
 * two times bound the range.
 */
package com.mitavo.app.entity.request.stock;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Minute data of a stock between two times (HHmmss).
 */
public class StockDatasReqData extends BaseRequest {
    private int stockMarket;
    private String stockCode;
    /**
     * The times are Strings, so a value such as 093000 keeps the leading zero that an int would
     * drop.
     */
    private String startTime;
    private String endTime;

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockMarket(int stockMarket) {
        this.stockMarket = stockMarket;
    }
}

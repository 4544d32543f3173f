/*
 * One minute point of a stock's intraday line: time label, trade price, average price and traded
 * quantity as a long, all read-only.
 */
package com.mitavo.app.entity.response.stock;

/**
 * One minute of a stock.
 */
public class StockDatasItem {
    private String time;
    private double tradePrice;
    private double avgPrice;
    private long tradeQty;

    public double getAvgPrice() {
        return avgPrice;
    }

    public String getTime() {
        return time;
    }

    public double getTradePrice() {
        return tradePrice;
    }

    public long getTradeQty() {
        return tradeQty;
    }
}

/*
 * Holds one stock's identity (market, code and name) and its price fields (last, open, previous
 * close, high, low, and the upper and lower limits). It also holds the traded value, amplitude, a
 * favourite flag and a StockPosition. Prices and the position are read-only; only the identity and
 * the favourite flag have setters.
 */
package com.mitavo.app.entity.response.stock;

/**
 * Quote of one stock.
 */
public class StockDetail {
    private int stockMarket;
    private String stockCode;
    private String stockName;
    private double lastPrice;
    private double openPrice;
    private double preClosePrice;
    private double highPrice;
    private double lowPrice;
    private double upperLimit;
    private double lowerLimit;
    private double totalValueTrade;
    private double amplitude;
    private boolean haveFavourite;
    private StockPosition stockPosition;

    public double getAmplitude() {
        return amplitude;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public double getLowerLimit() {
        return lowerLimit;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getPreClosePrice() {
        return preClosePrice;
    }

    public String getStockCode() {
        return stockCode;
    }

    public int getStockMarket() {
        return stockMarket;
    }

    public String getStockName() {
        return stockName;
    }

    public StockPosition getStockPosition() {
        return stockPosition;
    }

    public double getTotalValueTrade() {
        return totalValueTrade;
    }

    public double getUpperLimit() {
        return upperLimit;
    }

    public boolean isHaveFavourite() {
        return haveFavourite;
    }

    /**
     * Changes only this object's flag; nothing here records it anywhere else.
     */
    public void setHaveFavourite(boolean haveFavourite) {
        this.haveFavourite = haveFavourite;
    }

    /**
     * The identity setters let a StockDetail be built for a stock that has no quote; every price
     * then stays at its default of 0.0.
     */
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

/*
 * One daily bar of a stock: a date string, the open, close, high and low prices, the previous
 * close and the day's volume as a long. The previous close gives the reference that a day's change
 * is measured from, and all fields are read-only.
 */
package com.mitavo.app.entity.response.stock;

/**
 * One day of a stock.
 */
public class StockDailyDatasItem {
    private String date;
    private double openPx;
    private double closePx;
    private double highPx;
    private double lowPx;
    private double preClosePx;
    private long volToday;

    public double getClosePx() {
        return closePx;
    }

    public String getDate() {
        return date;
    }

    public double getHighPx() {
        return highPx;
    }

    public double getLowPx() {
        return lowPx;
    }

    public double getOpenPx() {
        return openPx;
    }

    public double getPreClosePx() {
        return preClosePx;
    }

    public long getVolToday() {
        return volToday;
    }
}

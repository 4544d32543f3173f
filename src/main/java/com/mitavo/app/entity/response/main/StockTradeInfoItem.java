/*
 * Read-only record of one trade in the feed: the stock (market, code and name), the trader's nick
 * name and expert int, and the trade type, date and time, amount label and profit. The date is an
 * int and the time is a string, and there are no setters.
 */
package com.mitavo.app.entity.response.main;

/**
 * A trade in the trade feed.
 */
public class StockTradeInfoItem {
    private int stockMarket;
    private String stockCode;
    private String stockName;
    private String nickName;
    private int expert;
    private String tradeType;
    private int tradeDate;
    private String tradeTime;
    private String amountLabel;
    private String profit;

    public String getAmountLabel() {
        return amountLabel;
    }

    public int getExpert() {
        return expert;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfit() {
        return profit;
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

    public int getTradeDate() {
        return tradeDate;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }
}

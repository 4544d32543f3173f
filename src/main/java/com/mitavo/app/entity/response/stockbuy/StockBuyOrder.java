/*
 * Describes a stock buy order as carried by StockBuyOrderResponse: the stock's market, code and
 * name, the dealt quantity and price, and a numeric status. It extends BaseResponse itself as well
 * as being wrapped by one, so it also inherits whatever that base holds.
 */
package com.mitavo.app.entity.response.stockbuy;

import com.mitavo.app.entity.response.BaseResponse;

public class StockBuyOrder extends BaseResponse {

    private int stockMarket;
    private String stockCode;
    private String stockName;
    private int quantityOfDeal;
    private double priceOfDeal;
    /**
     * Status is a bare int code, and this class has no mapping from it to a readable label.
     */
    private int status;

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

    public int getQuantityOfDeal() {
        return quantityOfDeal;
    }

    public void setQuantityOfDeal(int quantityOfDeal) {
        this.quantityOfDeal = quantityOfDeal;
    }

    public double getPriceOfDeal() {
        return priceOfDeal;
    }

    public void setPriceOfDeal(double priceOfDeal) {
        this.priceOfDeal = priceOfDeal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

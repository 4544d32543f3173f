/*
 * Describes one stock by code, name, pinyin, market number and several prices, and is serializable
 * on its own rather than through BaseRequest.
 */
package com.mitavo.app.entity.response.main;

import java.io.Serializable;

public class Stock implements Serializable {

    /**
     * Fixing the UID keeps previously serialized Stock objects readable after recompiling, as long
     * as field changes stay serialization-compatible.
     */
    private static final long serialVersionUID = 1234567890L;
    private String stockCode;
    private String stockName;
    private String pinyin;
    private int stockMarket;
    /**
     * The four prices are independent doubles that default to 0.0, so a Stock that was never given
     * a price cannot be told apart from one priced at zero.
     */
    private double offerPx;
    private double price;
    private double openPx;
    private double initPrice;


    public double getOpenPx() {
        return openPx;
    }

    public void setOpenPx(double openPx) {
        this.openPx = openPx;
    }

    /**
     * A static accessor for the serialization UID; it reads the constant and touches no instance
     * state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public double getOfferPx() {
        return offerPx;
    }

    public void setOfferPx(double offerPx) {
        this.offerPx = offerPx;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public double getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(double initPrice) {
        this.initPrice = initPrice;
    }
}

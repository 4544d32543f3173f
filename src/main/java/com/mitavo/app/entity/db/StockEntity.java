/*
 * Maps one row of the local xUtils table stock, used for the stock list and the user's favourite
 * and browse marks. The setters write identity, status and the two marks with their times. The
 * getters read code, name, market, pinyin, date and the favourite mark.
 */
package com.mitavo.app.entity.db;

import java.util.Date;

import com.lidroid.xutils.db.annotation.Table;

/**
 * Row of the local table "stock": the stock list, favourites, browse and search history.
 * haveFavourite: 0 = never, 1 = favourite, 2 = removed.
 */
@Table(name = "stock")
public class StockEntity {
    private int id;
    /**
     * Market and code are separate columns, the same pair the stock request classes send.
     */
    private int stockMarket;
    private String stockCode;
    private String stockName;
    /**
     * pinyin has only a getter, so its value comes from rows loaded from the table.
     */
    private String pinyin;
    private String date;
    private int status;
    /**
     * modifyTime and the other Date fields stay null until their setter is called.
     */
    private Date modifyTime;
    private int haveFavourite;
    private Date favouriteTime;
    private int haveBrowse;
    private Date browseTime;

    public String getDate() {
        return date;
    }

    public int getHaveFavourite() {
        return haveFavourite;
    }

    public String getPinyin() {
        return pinyin;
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

    public void setBrowseTime(Date browseTime) {
        this.browseTime = browseTime;
    }

    public void setFavouriteTime(Date favouriteTime) {
        this.favouriteTime = favouriteTime;
    }

    public void setHaveBrowse(int haveBrowse) {
        this.haveBrowse = haveBrowse;
    }

    public void setHaveFavourite(int haveFavourite) {
        this.haveFavourite = haveFavourite;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setStatus(int status) {
        this.status = status;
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

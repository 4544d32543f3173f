/*
 * Holds two global totals, borrow and profit, as strings that are stored and returned unchanged.
 */
package com.mitavo.app.entity.response.main;

public class GlobalStockAmount {

    /**
     * Kept as a String, so any arithmetic needs parsing first, and parsing fails on non-numeric
     * text.
     */
    private String globalBorrowAmount;
    private String globalProfitAmount;

    public String getGlobalBorrowAmount() {
        return globalBorrowAmount;
    }

    public void setGlobalBorrowAmount(String globalBorrowAmount) {
        this.globalBorrowAmount = globalBorrowAmount;
    }

    public String getGlobalProfitAmount() {
        return globalProfitAmount;
    }

    public void setGlobalProfitAmount(String globalProfitAmount) {
        this.globalProfitAmount = globalProfitAmount;
    }
}

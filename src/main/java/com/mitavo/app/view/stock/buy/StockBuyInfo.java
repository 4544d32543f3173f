/*
 * Plain holder of the buy order being built on the buy screen. It keeps private fields behind
 * accessors and has no logic of its own. Numeric fields stay 0 and text fields stay null until
 * they are set, and no setter checks its argument.
 */
package com.mitavo.app.view.stock.buy;

/**
 * The order being set up on the buy screen: price is the share price, priceHtml the coloured price
 * HTML, quantity the share count, and margin, marginLabel, fee and wfdSchemeId those of the chosen
 * margin.
 */
public class StockBuyInfo {
    /**
     * Identity of the stock being bought; the setters accept any value, null included.
     */
    private String stockCode;
    private String stockName;
    private String priceHtml;
    private String holdingDaysLabel;
    private String amountLabel;
    private String marginLabel;
    /**
     * Per-share price as a double. It is 0 until set, so an unset price reads the same as a zero
     * price.
     */
    private double price;
    private double fee;
    /**
     * Share count as an int, with no range check in its setter.
     */
    private int quantity;
    private int margin;
    /**
     * Scheme id of the chosen margin, held as a long and left at 0 until set.
     */
    private long wfdSchemeId;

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

    public String getPriceHtml() {
        return priceHtml;
    }

    public void setPriceHtml(String priceHtml) {
        this.priceHtml = priceHtml;
    }

    public String getHoldingDaysLabel() {
        return holdingDaysLabel;
    }

    public void setHoldingDaysLabel(String holdingDaysLabel) {
        this.holdingDaysLabel = holdingDaysLabel;
    }

    public String getAmountLabel() {
        return amountLabel;
    }

    public void setAmountLabel(String amountLabel) {
        this.amountLabel = amountLabel;
    }

    public void setMarginLabel(String marginLabel) {
        this.marginLabel = marginLabel;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public long getWfdSchemeId() {
        return wfdSchemeId;
    }

    public void setWfdSchemeId(long wfdSchemeId) {
        this.wfdSchemeId = wfdSchemeId;
    }
}

/*
 * Holds one margin option for a stock purchase: the margin as text with its display label, the
 * fee, the stop-loss percentage, a scheme id and a number of extension days. Each one is a plain
 * getter and setter pair with no checks.
 */
package com.mitavo.app.entity.response.stockbuy;

public class Margin {

    /**
     * Kept as text, unlike the int margin in WfdScheme, so callers that parse it must handle
     * non-numeric or null values.
     */
    private String margin;  // 保证金
    private String marginLabel;  // 保证金标签
    private double fee;  //手续费
    private double stopLossPer;  //安全线
    private long wfdSchemeId;
    private int extensionDays;

    public int getExtensionDays() {
        return extensionDays;
    }

    public void setExtensionDays(int extensionDays) {
        this.extensionDays = extensionDays;
    }

    public long getWfdSchemeId() {
        return wfdSchemeId;
    }

    public void setWfdSchemeId(long wfdSchemeId) {
        this.wfdSchemeId = wfdSchemeId;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getMarginLabel() {
        return marginLabel;
    }

    public void setMarginLabel(String marginLabel) {
        this.marginLabel = marginLabel;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getStopLossPer() {
        return stopLossPer;
    }

    public void setStopLossPer(double stopLossPer) {
        this.stopLossPer = stopLossPer;
    }
}

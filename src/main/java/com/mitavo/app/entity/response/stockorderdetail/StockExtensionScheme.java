/*
 * Describes an extension scheme: its id, a maximum count, a trigger time string, a fee, an
 * extension percentage and a number of extension days, each exposed as a plain getter and setter.
 */
package com.mitavo.app.entity.response.stockorderdetail;

public class StockExtensionScheme {

    private int id;
    private int maxCount;
    private String triggerTime;
    /**
     * fee and extensionPer are doubles with no rounding or range check here, so callers do their
     * own formatting for display.
     */
    private double fee;
    private double extensionPer;
    private int extensionDays;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getExtensionPer() {
        return extensionPer;
    }

    public void setExtensionPer(double extensionPer) {
        this.extensionPer = extensionPer;
    }

    public int getExtensionDays() {
        return extensionDays;
    }

    public void setExtensionDays(int extensionDays) {
        this.extensionDays = extensionDays;
    }
}

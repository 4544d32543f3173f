/*
 * Describes the scheme attached to an order detail: an id, an amount and a margin as ints, each
 * with a text label, the fee, the stop-loss percentage, and the holding days with their label.
 * Every field is a plain bean property, with no checks and no derived values.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class WfdScheme extends BaseResponse {

    private long id;
    private int amount;
    private String amountLabel;
    /**
     * Margin is an int here but a String in the Margin class, so moving values between the two
     * needs a conversion.
     */
    private int margin;
    private String marginLabel;
    private double fee;
    private double stopLossPer;
    /**
     * holdingDays and holdingDaysLabel match the same pair in WithfundingSchemes, and neither
     * class keeps the number and its label in agreement.
     */
    private int holdingDays;
    private String holdingDaysLabel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAmountLabel() {
        return amountLabel;
    }

    public void setAmountLabel(String amountLabel) {
        this.amountLabel = amountLabel;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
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

    public int getHoldingDays() {
        return holdingDays;
    }

    public void setHoldingDays(int holdingDays) {
        this.holdingDays = holdingDays;
    }

    public String getHoldingDaysLabel() {
        return holdingDaysLabel;
    }

    public void setHoldingDaysLabel(String holdingDaysLabel) {
        this.holdingDaysLabel = holdingDaysLabel;
    }
}

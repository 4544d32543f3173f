/*
 * Groups the options for one holding period: the day count and its label, a list of Amount entries
 * and a termination time kept as a string.
 */
package com.mitavo.app.entity.response.stockbuy;

import java.util.ArrayList;
import java.util.List;

public class WithfundingSchemes {

    private int holdingDays;  // 持仓天数
    private String holdingDaysLabel; //持仓天数标签
    /**
     * Starts as an empty ArrayList, so getAmounts gives no null before any setter runs.
     * setAmounts(null) would make it null again, and the getter hands back this same list rather
     * than a copy.
     */
    private List<Amount> amounts = new ArrayList<>(); //交易价金
    private String terminatedTime;  // 终止时间
    public String getTerminatedTime() {
        return terminatedTime;
    }

    public void setTerminatedTime(String terminatedTime) {
        this.terminatedTime = terminatedTime;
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

    public List<Amount> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<Amount> amounts) {
        this.amounts = amounts;
    }
}

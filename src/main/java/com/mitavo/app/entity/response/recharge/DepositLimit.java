/*
 * Holds the first-deposit flag, three deposit caps and today's deposited total as plain values.
 * Nothing here checks them against each other, for example todayTotal against dailyMax, so any
 * such check is left to callers. Unset fields read false or 0.0.
 */
package com.mitavo.app.entity.response.recharge;

public class DepositLimit {

    private boolean firstDepositFlag; // 首次充值标志
    private double firstMax;      // 首次充值上限金额
    private double onceMax;       // 单次最大充值金额
    private double dailyMax;      // 每日最大充值金额
    private double todayTotal;    // 今天已经充值金额

    public boolean isFirstDepositFlag() {
        return firstDepositFlag;
    }

    public void setFirstDepositFlag(boolean firstDepositFlag) {
        this.firstDepositFlag = firstDepositFlag;
    }

    public double getFirstMax() {
        return firstMax;
    }

    public void setFirstMax(double firstMax) {
        this.firstMax = firstMax;
    }

    public double getOnceMax() {
        return onceMax;
    }

    public void setOnceMax(double onceMax) {
        this.onceMax = onceMax;
    }

    public double getDailyMax() {
        return dailyMax;
    }

    public void setDailyMax(double dailyMax) {
        this.dailyMax = dailyMax;
    }

    /**
     * Because this is a double, totals built by adding many amounts can pick up small rounding
     * errors before they are compared with dailyMax.
     */
    public double getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(double todayTotal) {
        this.todayTotal = todayTotal;
    }
}

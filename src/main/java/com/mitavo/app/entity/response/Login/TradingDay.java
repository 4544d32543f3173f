/*
 * Holds a single flag saying whether a day is a trading day; it defaults to false.
 */
package com.mitavo.app.entity.response.Login;

public class TradingDay {
    private boolean tradingDay;

    public boolean isTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(boolean tradingDay) {
        this.tradingDay = tradingDay;
    }
}

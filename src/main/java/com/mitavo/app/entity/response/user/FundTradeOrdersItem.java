/*
 * One fund record: the month and time of the order as strings and the amount as a double. The fund
 * command and the status each come both as an int code and as a name. All fields are read-only.
 */
package com.mitavo.app.entity.response.user;

/**
 * A fund record.
 */
public class FundTradeOrdersItem {
    private String orderMonth;
    private String fundCommandName;
    private String orderTime;
    private double amount;
    private String statusName;
    private int status;
    private int fundCommand;

    public double getAmount() {
        return amount;
    }

    public int getFundCommand() {
        return fundCommand;
    }

    public String getFundCommandName() {
        return fundCommandName;
    }

    public String getOrderMonth() {
        return orderMonth;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}

/*
 * Holds the user and the account figures from the login answer, reached through UserToken.getUser.
 * Amounts and incomes are Strings, shown as the server formats them rather than computed here.
 * Only avatar and realNameAuthed have setters, so only these two can be changed in place; the
 * other fields come from parsing.
 */
package com.mitavo.app.entity.response.Login;

/**
 * The logged-in user and the account figures.
 */
public class User {
    /**
     * userId is a long, the same type SetPwdReqData.setUserId takes.
     */
    private long userId;
    private String nickName;
    private String mobile;
    private String avatar;
    private String realName;
    /** The id number as the server shows it (masked). */
    private String idNo;
    /**
     * realNameAuthed and bankCardBinded are Strings, not booleans; the server decides which values
     * they take.
     */
    private String realNameAuthed;
    private String bankCardBinded;
    private BankCard bankCard;
    /**
     * Balances and incomes are text and must be parsed before any arithmetic.
     */
    private String availableBalance;
    private String freezeBalance;
    private String totalAssets;
    private String yesterdayIncome;
    private String sevenDayIncome;
    private String totalIncome;
    private String stockIncome;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getAvatar() {
        return avatar;
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    public String getFreezeBalance() {
        return freezeBalance;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getSevenDayIncome() {
        return sevenDayIncome;
    }

    public String getStockIncome() {
        return stockIncome;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public long getUserId() {
        return userId;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRealNameAuthed(String realNameAuthed) {
        this.realNameAuthed = realNameAuthed;
    }

    public String getRealNameAuthed() {
        return realNameAuthed;
    }

    public String getBankCardBinded() {
        return bankCardBinded;
    }
}

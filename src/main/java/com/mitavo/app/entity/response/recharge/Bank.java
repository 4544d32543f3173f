/*
 * Bank entry that pairs a bank code with a bank name, with getters only.
 */
package com.mitavo.app.entity.response.recharge;

/**
 * A bank.
 */
public class Bank {
    private String bankCode;
    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }
}

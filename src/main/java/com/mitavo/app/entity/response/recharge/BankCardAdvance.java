/*
 * The bound card as returned: its card number and bank name, read-only.
 */
package com.mitavo.app.entity.response.recharge;

/**
 * The bound card.
 */
public class BankCardAdvance {
    private String cardNo;
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }
}

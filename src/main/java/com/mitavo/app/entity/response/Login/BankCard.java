/*
 * Read-only view of the bound card as the server describes it; with only getters, its fields are
 * filled when an answer is parsed, and User.getBankCard returns it.
 */
package com.mitavo.app.entity.response.Login;

/**
 * The user's bound bank card.
 */
public class BankCard {
    private String cardId;
    private String bankCode;
    private String bankName;
    private String cardNo;
    private String mobile;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getMobile() {
        return mobile;
    }
}

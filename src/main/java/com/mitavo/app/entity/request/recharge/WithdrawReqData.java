/*
 * Withdraw request; amount is text, so a value such as "100.00" is sent as entered, and bankCardId
 * names the target card as an int.
 */
package com.mitavo.app.entity.request.recharge;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Withdraw amount to a bound card.
 */
public class WithdrawReqData extends BaseRequest {
    private String amount;
    private int bankCardId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }
}

package com.mitavo.app.entity.request.recharge;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Confirms a card binding with its ticket and SMS code.
 */
public class BankCardAdvanceReqData extends BaseRequest {
    private String ticket;
    private String vCode;

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    /**
     * Charge request: amount and the bound card's id.
     */
    public static class ChargeReqData extends BaseRequest {
        private String amount;
        private int bankCardId;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBankCardId(int bankCardId) {
            this.bankCardId = bankCardId;
        }
    }
}

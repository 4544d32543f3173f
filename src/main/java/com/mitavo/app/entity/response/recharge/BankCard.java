package com.mitavo.app.entity.response.recharge;

/**
 * Ticket of a card binding.
 */
public class BankCard {
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}

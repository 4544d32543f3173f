package com.mitavo.app.entity.response.recharge;

/**
 * A charge order: ticket and order id.
 */
public class Charge {
    private String ticket;
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public String getTicket() {
        return ticket;
    }
}

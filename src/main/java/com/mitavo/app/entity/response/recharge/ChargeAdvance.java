/*
 * Response payload that carries only the id of a charge order.
 */
package com.mitavo.app.entity.response.recharge;

/**
 * A charge order.
 */
public class ChargeAdvance {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }
}

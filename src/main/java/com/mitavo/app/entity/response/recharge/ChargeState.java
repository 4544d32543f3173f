/*
 * Serializable state of one charge order: the int status coded as above, plus the charged and
 * available amounts kept as strings. No setters exist.
 */
package com.mitavo.app.entity.response.recharge;

import java.io.Serializable;

/**
 * State of a charge order; orderStatus 0 = confirming, 1 = success, 2 = failed.
 */
public class ChargeState implements Serializable {
    private static final long serialVersionUID = 1L;

    private int orderStatus;
    private String chargedAmount;
    private String availableAmount;

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getChargedAmount() {
        return chargedAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}

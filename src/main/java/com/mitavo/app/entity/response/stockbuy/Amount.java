/*
 * One funding option: a numeric amount, its label text, and the list of Margin choices that belong
 * to that amount.
 */
package com.mitavo.app.entity.response.stockbuy;

import java.util.List;

/**
 * A funding amount with its margins.
 */
public class Amount {
    private double amount;
    private String amountLabel;
    private List<Margin> margins;

    public double getAmount() {
        return amount;
    }

    public String getAmountLabel() {
        return amountLabel;
    }

    public List<Margin> getMargins() {
        return margins;
    }
}

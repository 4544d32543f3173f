/*
 * Response payload that carries a list of Stock entries in items.
 */
package com.mitavo.app.entity.response.main;

import java.util.List;

/**
 * List of stocks.
 */
public class StockList {
    private List<Stock> items;

    public List<Stock> getItems() {
        return items;
    }
}

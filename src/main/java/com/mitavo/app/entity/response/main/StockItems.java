/*
 * Response payload that wraps the complete list of Stock entries in items.
 */
package com.mitavo.app.entity.response.main;

import java.util.List;

/**
 * The full stock list.
 */
public class StockItems {
    private List<Stock> items;

    public List<Stock> getItems() {
        return items;
    }
}

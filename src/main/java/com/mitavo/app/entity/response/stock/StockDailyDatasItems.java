package com.mitavo.app.entity.response.stock;

import java.util.List;

/**
 * Holds a list of StockDailyDatasItem entries, and getItems returns null until setItems stores a
 * list.
 */
public class StockDailyDatasItems {

    private List<StockDailyDatasItem> items;

    public List<StockDailyDatasItem> getItems() {
        return items;
    }

    public void setItems(List<StockDailyDatasItem> items) {
        this.items = items;
    }

}

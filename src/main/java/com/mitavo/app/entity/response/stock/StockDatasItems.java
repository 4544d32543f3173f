package com.mitavo.app.entity.response.stock;

import java.util.List;

/**
 * Holds a list of StockDatasItem entries in a plain class that does not extend BaseResponse.
 */
public class StockDatasItems {

    private List<StockDatasItem> items;

    public List<StockDatasItem> getItems() {
        return items;
    }

    public void setItems(List<StockDatasItem> items) {
        this.items = items;
    }
}

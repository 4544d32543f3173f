/*
 * A page of StockOrder entries together with the Page pager that goes with it.
 */
package com.mitavo.app.entity.response.stock;

import com.mitavo.app.entity.response.Page;
import java.util.List;

/**
 * Orders with paging.
 */
public class StockOrderItems {
    private List<StockOrder> items;
    private Page pager;

    public List<StockOrder> getItems() {
        return items;
    }

    public Page getPager() {
        return pager;
    }
}

/*
 * Pairs a list of StockTradeInfoItem entries with a Page pager. The two fields are set
 * independently and stay null until set.
 */
package com.mitavo.app.entity.response.main;

import com.mitavo.app.entity.response.Page;

import java.util.List;

public class StockTreadeInfoItems {
    private List<StockTradeInfoItem> items;
    private Page pager;

    public List<StockTradeInfoItem> getItems() {
        return items;
    }

    public void setItems(List<StockTradeInfoItem> items) {
        this.items = items;
    }

    public Page getPager() {
        return pager;
    }

    public void setPager(Page pager) {
        this.pager = pager;
    }
}

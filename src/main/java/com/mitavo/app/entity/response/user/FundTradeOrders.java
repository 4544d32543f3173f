/*
 * Wraps the list of fund records; unlike Messages, it carries no pager.
 */
package com.mitavo.app.entity.response.user;

import java.util.List;

/**
 * Fund records.
 */
public class FundTradeOrders {
    private List<FundTradeOrdersItem> items;

    public List<FundTradeOrdersItem> getItems() {
        return items;
    }
}

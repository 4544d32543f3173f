/*
 * Holds the list of WithfundingSchemes entries. Unlike amounts in WithfundingSchemes, items has no
 * default and is null until set.
 */
package com.mitavo.app.entity.response.stockbuy;

import java.util.List;

public class WithfundingSchemesItems {


    private List<WithfundingSchemes> items;

    public List<WithfundingSchemes> getItems() {
        return items;
    }

    public void setItems(List<WithfundingSchemes> items) {
        this.items = items;
    }
}

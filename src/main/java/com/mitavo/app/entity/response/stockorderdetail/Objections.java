/*
 * Wraps the list of ObjectionsItem entries in items; there is no pager.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import java.util.List;

/**
 * The user's objections.
 */
public class Objections {
    private List<ObjectionsItem> items;

    public List<ObjectionsItem> getItems() {
        return items;
    }
}

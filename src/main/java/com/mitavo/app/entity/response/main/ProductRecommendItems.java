/*
 * Holds the list of ProductRecommendItem entries; getItems returns null until setItems assigns a
 * list.
 */
package com.mitavo.app.entity.response.main;

import java.util.List;

public class ProductRecommendItems {
    private List<ProductRecommendItem> items;

    public List<ProductRecommendItem> getItems() {
        return items;
    }

    public void setItems(List<ProductRecommendItem> items) {
        this.items = items;
    }
}

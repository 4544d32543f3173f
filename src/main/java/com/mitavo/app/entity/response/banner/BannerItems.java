/*
 * Response payload that holds the list of Banner entries in items.
 */
package com.mitavo.app.entity.response.banner;

import java.util.List;

/**
 * Banners.
 */
public class BannerItems {
    private List<Banner> items;

    public List<Banner> getItems() {
        return items;
    }
}

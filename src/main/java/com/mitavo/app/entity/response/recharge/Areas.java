/*
 * Holds a list of Province items, and getItems returns null rather than an empty list until
 * setItems is called.
 */
package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

import java.util.List;

public class Areas extends BaseResponse {

    private List<Province> items;

    public List<Province> getItems() {
        return items;
    }

    public void setItems(List<Province> items) {
        this.items = items;
    }
}

/*
 * Holds a list of Bank items; unlike Areas it does not extend BaseResponse.
 */
package com.mitavo.app.entity.response.recharge;

import java.util.List;

public class Banks {

    private List<Bank> items;

    public List<Bank> getItems() {
        return items;
    }

    public void setItems(List<Bank> items) {
        this.items = items;
    }

}

/*
 * Wraps a list of StockrReqData items, so getItems and addItem create a fresh list whenever
 * StringUtils.isEmpty flags the current one.
 */
package com.mitavo.app.entity.request.stock;

import com.mitavo.app.entity.request.BaseRequest;
import com.mitavo.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StockReqData extends BaseRequest {

    private List<StockrReqData> items;

    public List<StockrReqData> getItems() {
        // Whatever list isEmpty flags is swapped for a new ArrayList, so a caller still holding
        // the list it passed to setItems no longer sees later additions.
        if (StringUtils.isEmpty(items)){
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<StockrReqData> items) {
        this.items = items;
    }

    public void addItem(StockrReqData item){
        if (StringUtils.isEmpty(items)){
            items = new ArrayList<>();
        }
        items.add(item);
    }
}

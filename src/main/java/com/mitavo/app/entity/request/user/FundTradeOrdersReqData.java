package com.mitavo.app.entity.request.user;

import com.mitavo.app.entity.request.PageReqData;

/**
 * A page of fund records; filterType 0 is all, else one fund command.
 */
public class FundTradeOrdersReqData extends PageReqData {
    private int filterType;

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}

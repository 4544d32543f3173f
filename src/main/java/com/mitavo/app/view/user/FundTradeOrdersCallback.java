/*
 * Applies one page of fund trade orders to the orders list screen. The reply is logged, parsed and
 * checked, and then its rows either replace or extend the adapter's list while the activity's page
 * counter advances.
 */
package com.mitavo.app.view.user;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.user.FundTradeOrdersItem;
import com.mitavo.app.entity.response.user.FundTradeOrdersResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

class FundTradeOrdersCallback implements ResultCallback{

    final UserFundTradeOrdersActivity activity;
    /**
     * True for a load that discards the existing rows; false appends a further page.
     */
    final boolean replace;

    FundTradeOrdersCallback(UserFundTradeOrdersActivity activity, boolean replace){
        this.activity = activity;
        this.replace = replace;
    }

    @Override
    public void onSuccess(String body) {
        LogUtils.i(body);
        FundTradeOrdersResponse response = JsonUtil.fromJson(body, FundTradeOrdersResponse.class);
        if(this.activity.checkResponse(response)){
            List<FundTradeOrdersItem> items = response.getResponse().getItems();
            // The empty view shows only when this page brought nothing and the list already holds
            // nothing. For example, an empty page 3 after two full pages keeps the existing rows
            // shown.
            if(StringUtils.isEmpty(items) && StringUtils.isEmpty(this.activity.adapter.getOrders())) {
                this.activity.showEmptyView();
            }
            else{
                this.activity.hideEmptyView();
                if(!StringUtils.isEmpty(items)){
                    // The page counter moves only when rows arrived, so an empty reply leaves it
                    // unchanged.
                    ++this.activity.pageIndex;
                    if(replace){
                        this.activity.adapter.setOrders(items);
                    }
                    else{
                        this.activity.adapter.appendOrders(items);
                    }
                    this.activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(String description) {
    }
}

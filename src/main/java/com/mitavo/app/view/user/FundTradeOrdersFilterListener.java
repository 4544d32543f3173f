package com.mitavo.app.view.user;

import com.mitavo.app.ui.menu.MenuItemListener;

class FundTradeOrdersFilterListener implements MenuItemListener {

    final UserFundTradeOrdersActivity activity;
    FundTradeOrdersFilterListener(UserFundTradeOrdersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String value, String text) {
        // value must be an integer string, or parseInt throws. Paging restarts at 1 for the new
        // filter, and the old filter's rows go, so that a kind with no records shows the empty view.
        this.activity.filterType = Integer.parseInt(value);
        this.activity.pageIndex = 1;
        this.activity.adapter.setOrders(null);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.loadData(true, true);
        this.activity.setFilterText(this.activity.filterText , text);
    }
}

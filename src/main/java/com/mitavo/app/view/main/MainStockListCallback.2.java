package com.mitavo.app.view.main;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.main.StockListResponse;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

/**
 * Binds one server stock list into the MainView slot given by index (3 or 4 from requestList).
 */
class MainStockListCallback implements ResultCallback {
    final MainView view;
    final int index;

    MainStockListCallback(MainView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onSuccess(String result) {
        StockListResponse response = JsonUtil.fromJson(result, StockListResponse.class);
        if (response != null && response.isSuccess()) {
            if (response.getResponse() == null) {
                return;
            }
            List<Stock> items = response.getResponse().getItems();
            // Binding happens before registration, so the rows exist when the first price update
            // reaches showStockPrice.
            view.bindList(items, index);
            LogUtils.i("-------------------MainView");
            // Registering the items with the polling service is what makes their prices update
            // afterwards.
            BasePollingService.addStockLatests(items);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (!StringUtils.isEmpty(msg, true)) {
            LogUtils.e(msg);
        }
    }
}

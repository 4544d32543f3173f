/*
 * Handles the full stock list fetched by refreshStockListIfStale. A successful response with a
 * non-empty item list is handed to saveStockItems, which writes it on a background thread.
 */
package com.mitavo.app.a.a.stock;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.main.StockItemsResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

class StockItemsCallback implements ResultCallback {
    private final StockRepository owner;

    StockItemsCallback(StockRepository stockRepository) {
        owner = stockRepository;
    }


    @Override
    public void onSuccess(String text) {
        StockItemsResponse itemsResponse = JsonUtil.fromJson(text, StockItemsResponse.class);
        // A null, unsuccessful or empty response keeps the stored rows and their old date, so the
        // next stale check fetches again.
        if (itemsResponse != null && itemsResponse.isSuccess() && itemsResponse.getResponse() != null) {
            List<Stock> stocks = itemsResponse.getResponse().getItems();
            if (!StringUtils.isEmpty(stocks)) {
                owner.saveStockItems(stocks);
            }
        }
    }

    @Override
    public void onFailure(String text) {
        // Failures are only logged.
        LogUtils.e(text);
    }
}

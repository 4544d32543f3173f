/*
 * Loads the funding schemes for the stock being bought and starts live quotes for it. Once
 * checkResponse accepts the reply, the items go into schemesList and a Stock built from reqData is
 * added to BasePollingService before the service is started. Then the scheme buttons are drawn and
 * index 0 is selected.
 */
package com.mitavo.app.view.stock.buy;

import android.content.Intent;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stockbuy.WithfundingSchemesResponse;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.JsonUtil;

class WithFundingCallback implements ResultCallback {
    final StockBuyActivity activity;

    WithFundingCallback(StockBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        WithfundingSchemesResponse response = JsonUtil.fromJson(resp, WithfundingSchemesResponse.class);
        if (activity.checkResponse(response)) {
            activity.schemesList = response.getResponse().getItems();

            // 轮询的选股进单只股票
            Stock stock = new Stock();
            stock.setStockCode(activity.reqData.getStockCode());
            stock.setStockName(activity.reqData.getStockName());
            stock.setStockMarket(activity.reqData.getStockMarket());
            BasePollingService.addStockLatest(stock);

            activity.startService(new Intent(activity, BasePollingService.class)); // 开始轮询

            // schemesList must be set before the buttons are rendered, and the buttons must exist
            // before a scheme is selected. firstLoad is cleared only after both steps.
            activity.renderSchemeButtons();
            activity.onSchemeSelected(0);
            activity.firstLoad = false;
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.showWarning(errorMsg);
    }
}

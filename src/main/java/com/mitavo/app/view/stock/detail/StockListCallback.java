/*
 * Handles the best-stocks list for StockMarketActivity. A valid response registers the stocks with
 * BasePollingService, starts that service, and loads the same list into the activity's adapter for
 * display.
 */
package com.mitavo.app.view.stock.detail;

import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.main.StockListResponse;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.JsonUtil;

import java.util.List;

class StockListCallback implements ResultCallback {
	
	final StockMarketActivity activity;

	StockListCallback(StockMarketActivity stockMarketActivity) {
		super();
		activity = stockMarketActivity;
	}

	@Override
	public void onSuccess(String result) {
		StockListResponse response = JsonUtil.fromJson(result, StockListResponse.class);
		if (activity.checkResponse(response)) {
			// Once checkResponse passes, getResponse is expected to be non-null here.
			List<Stock> items = response.getResponse().getItems();

			// The list is added before the service is started, so it is already registered when
			// the start request goes out.
			BasePollingService.addStockLatests(items);
			// Starting a service that is already running does not create a second instance;
			// Android delivers another start command to the running one.
			activity.startService(new Intent(activity, BasePollingService.class));

			activity.stockListAdapter.updateStocks(items);
			// The redraw is needed because updateStocks alone does not tell the ListView that its
			// data changed.
			activity.stockListAdapter.notifyDataSetChanged();
		} 
	}

	@Override
	public void onFailure(String error) {
		LogUtils.i(error);
	}
}

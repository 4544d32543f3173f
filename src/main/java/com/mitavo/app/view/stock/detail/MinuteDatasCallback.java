/*
 * Parses the minute-data response and draws it on the owning MinuteChartPage's chart, using the
 * page stock's previous close as the baseline; a failure is ignored.
 */
package com.mitavo.app.view.stock.detail;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stock.StockDatasItem;
import com.mitavo.app.entity.response.stock.StockDatasResponse;
import com.mitavo.app.utils.JsonUtil;

import java.util.List;

class MinuteDatasCallback implements ResultCallback {

	final MinuteChartPage page;

	MinuteDatasCallback(MinuteChartPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onSuccess(String result) {
		StockDatasResponse response = JsonUtil.fromJson(result, StockDatasResponse.class);
		if (response.isSuccess()) {
			List<StockDatasItem> items = response.getResponse().getItems();
			// Unlike the daily callback, there is no emptiness check here: whatever list the
			// response holds goes straight to the chart.
			page.chart.setData(items, page.stockDetail.getPreClosePrice());
			page.chart.invalidate();
		}
	}

	@Override
	public void onFailure(String error) {
	}

}

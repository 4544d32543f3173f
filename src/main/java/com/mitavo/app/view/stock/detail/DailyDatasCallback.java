/*
 * Parses the daily-data JSON and draws the items on the owning DailyChartPage's chart; a failure
 * is only logged.
 */
package com.mitavo.app.view.stock.detail;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stock.StockDailyDatasItem;
import com.mitavo.app.entity.response.stock.StockDailyDatasResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.Collections;
import java.util.List;

class DailyDatasCallback implements ResultCallback {

	final DailyChartPage page;

	DailyDatasCallback(DailyChartPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onSuccess(String result) {
		StockDailyDatasResponse response = JsonUtil.fromJson(result, StockDailyDatasResponse.class);
		if (response.isSuccess()) {
			List<StockDailyDatasItem> items = response.getResponse().getItems();
			// An empty result leaves whatever the chart already shows.
			if (!StringUtils.isEmpty(items)) {
				// The list is reversed in place before drawing, so the chart gets it in the
				// opposite order to the response: [c, b, a] becomes [a, b, c].
				Collections.reverse(items);
				page.chart.setItems(items);
				page.chart.invalidate();
			}
		}
	}

	@Override
	public void onFailure(String error) {
		LogUtils.e(error);
	}

}

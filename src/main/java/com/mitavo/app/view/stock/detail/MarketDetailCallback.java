/*
 * Handles the market detail response for StockMarketActivity. A valid, non-null detail replaces
 * the activity's stockDetail and triggers updateDetailViews, which also builds the chart pager the
 * first time. A failure is only logged.
 */
package com.mitavo.app.view.stock.detail;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stock.StockDetailResponse;
import com.mitavo.app.utils.JsonUtil;

class MarketDetailCallback implements ResultCallback {

	final StockMarketActivity activity;

	MarketDetailCallback(StockMarketActivity stockMarketActivity) {
		super();
		activity = stockMarketActivity;
	}

	@Override
	public void onSuccess(String result) {
		StockDetailResponse response = JsonUtil.fromJson(result, StockDetailResponse.class);
		if (activity.checkResponse(response) && response.getResponse() != null) {
			// This must be set before updateDetailViews, which reads it and hands it to the chart
			// pages when they are first built.
			activity.stockDetail = response.getResponse();
			// 更新视图组件
			activity.updateDetailViews();
		}  
	}

	@Override
	public void onFailure(String error) {
		LogUtils.i(error);
	}

}

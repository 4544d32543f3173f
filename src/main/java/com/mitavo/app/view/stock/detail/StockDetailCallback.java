/*
 * Applies a stock detail response to StockDetailActivity. It replaces the detail, refreshes the
 * trade button, copies the favourite flag from the local record, and then redraws the views.
 */
package com.mitavo.app.view.stock.detail;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.entity.response.stock.StockDetailResponse;
import com.mitavo.app.utils.JsonUtil;

class StockDetailCallback implements ResultCallback {

	final StockDetailActivity activity;
    StockDetailCallback(StockDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		StockDetailResponse response = JsonUtil.fromJson(result, StockDetailResponse.class);
		if (activity.checkResponse(response) && response.getResponse() != null) {
			activity.stockDetail = response.getResponse();
			activity.updateTradeButton();
			//是否已收藏
			StockEntity stockEntity = activity.repository.findStockAndRecordBrowse(activity.stockDetail, false);
			if (stockEntity != null) {
				// Only a stored value of 1 counts as a favourite; any other value clears the flag.
				// With no local record, the flag from the response stays.
				activity.stockDetail.setHaveFavourite(stockEntity.getHaveFavourite() == 1 ? true : false);
			}
			// This runs last so the views see the favourite flag set above.
			activity.updateViews();
		}
	}

	@Override
	public void onFailure(String error) {
	}
}

package com.mitavo.app.view.stock.tradeorders;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.entity.response.stock.StockTradeOrdersResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

/**
 * Applies one page of the trade history: a refresh replaces the list, a later page is appended.
 */
class StockTradeOrdersCallback implements ResultCallback {

	final StockTradeOrdersActivity activity;
	final boolean isRefresh;

	StockTradeOrdersCallback(StockTradeOrdersActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(String response) {
		StockTradeOrdersResponse ordersResponse = JsonUtil.fromJson(response, StockTradeOrdersResponse.class);
		if (activity.checkResponse(ordersResponse)) {
			List<StockOrder> orders = ordersResponse.getResponse().getItems();
			// As in the other paged lists: the empty view only while nothing is shown, and
			// pageIndex moves on only after a page with items.
			if (StringUtils.isEmpty(orders) && StringUtils.isEmpty(activity.adapter.getOrders())) {
				activity.showEmptyView();
			} else {
				activity.hideEmptyView();
				if (!StringUtils.isEmpty(orders)) {
					activity.pageIndex++;
					if (isRefresh) {
						activity.adapter.setOrders(orders);
					} else {
						activity.adapter.addOrders(orders);
					}
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/** Failures are ignored, as in the other paged lists: the list stays as it was. */
	@Override
	public void onFailure(String message) {
	}
}

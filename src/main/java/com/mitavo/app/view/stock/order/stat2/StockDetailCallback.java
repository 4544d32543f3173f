/*
 * Handles the order-detail reply requested by OrderDetailActivity.onReload. It stores the reply in
 * the activity and, when checkResponse accepts it, binds the views and then the sell button. When
 * the order has no sell orders yet, it registers the order's stock with BasePollingService and
 * starts that service.
 */
package com.mitavo.app.view.stock.order.stat2;

import android.content.Intent;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetailResponse;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

class StockDetailCallback implements ResultCallback {
	final OrderDetailActivity activity;
	
	StockDetailCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String content) {
		DialogUtil.dismissDialog();
		// The field is set before checkResponse runs, so even a rejected reply replaces the
		// earlier detail.
		activity.orderDetail = JsonUtil.fromJson(content, StockOrderDetailResponse.class);
		if (activity.checkResponse(activity.orderDetail)) {
			// bindMainOrder must run first: it caches stockOrderDetail and draws the status views
			// that updateSellButton may redraw.
			activity.bindMainOrder();
			activity.updateSellButton();
			
			if (StringUtils.isEmpty(activity.orderDetail.getResponse().getSellOrders())) {
				// Only code, name and market are copied from the intent's order to build the stock
				// that is polled.
				Stock stock = new Stock();
				stock.setStockCode(activity.stockOrder.getStockCode());
				stock.setStockName(activity.stockOrder.getStockName());
				stock.setStockMarket(activity.stockOrder.getStockMarket());
				
				BasePollingService.addStockLatest(stock);
				activity.startService(new Intent(activity, BasePollingService.class));
			}
		}
	}
	
	@Override
	public void onFailure(String errorMessage) {
		DialogUtil.dismissDialog();
		activity.showToast(errorMessage);
	}
}

/*
 * Parses a stock list answer and chooses its path by the constructor that was used. With a
 * MainView, the items are bound to that view's slot. With a MainMoreActivity, the items are paged
 * into the activity's adapter, and an empty view is shown when there is nothing to list. On both
 * paths the received stocks are added to BasePollingService's latest-price set. Failures only log
 * a message that is not blank.
 */
package com.mitavo.app.view.main;

import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.main.StockListResponse;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

/**
 * Serves two callers: MainMoreActivity's paged list, and MainView, where it binds one server stock
 * list into the slot given by index (3 or 4 from requestList).
 */
class MainStockListCallback implements ResultCallback {
	final MainMoreActivity activity;
	final boolean refresh;
	final MainView view;
	final int index;
	MainStockListCallback(MainMoreActivity activity,boolean refresh){
		this.activity = activity;
		this.refresh = refresh;
		// Leaving view null is what sends onSuccess down the paged path.
		this.view = null;
		this.index = 0;
	}

	MainStockListCallback(MainView view, int index) {
		this.view = view;
		this.index = index;
		this.activity = null;
		this.refresh = false;
	}
	
	@Override
	public void onSuccess(String result) {
		// view is set only by the second constructor, so activity, which is null on this path, is
		// never read.
		if (view != null) {
			onListLoaded(result);
			return;
		}
		StockListResponse response = JsonUtil.fromJson(result, StockListResponse.class);
		if(activity.checkResponse(response)){
			List<Stock> items = response.getResponse().getItems();
			//判断空数据
			if(StringUtils.isEmpty(items)&&(refresh||StringUtils.isEmpty(activity.adapter.getStocks()))){
				// A refresh with no items drops the rows shown before.
				if(activity.adapter.getStocks()!=null)
					activity.adapter.getStocks().clear();
				activity.adapter.notifyDataSetChanged();
    			activity.showEmptyView();
    		}else{
    			activity.hideEmptyView();
    			if (!StringUtils.isEmpty(items)) {
					// pageIndex advances only when items arrive.
					activity.pageIndex++;
					if(refresh)
						activity.adapter.updateStocks(items);
					else
						activity.adapter.addStocks(items);
					
					activity.adapter.notifyDataSetChanged();
					BasePollingService.addStockLatests(items);
					// The polling service is started on every non-empty page, after its stocks
					// have been added.
					activity.startService(new Intent(activity, BasePollingService.class));
				}
    		}
		}
	}

	private void onListLoaded(String result) {
		StockListResponse response = JsonUtil.fromJson(result, StockListResponse.class);
		if (response != null && response.isSuccess()) {
			// A success answer without a body leaves the slot unbound.
			if (response.getResponse() == null) {
				return;
			}
			List<Stock> items = response.getResponse().getItems();
			view.bindList(items, index);
			LogUtils.i("-------------------MainView");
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

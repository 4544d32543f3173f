package com.mitavo.app.view.main;

import android.content.Intent;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.main.StockListResponse;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

class MainStockListCallback implements ResultCallback {
	final MainMoreActivity activity;
	final boolean refresh;
	MainStockListCallback(MainMoreActivity activity,boolean refresh){
		this.activity = activity;
		this.refresh = refresh;
	}
	
	@Override
	public void onSuccess(String result) {
		StockListResponse response = (StockListResponse)JsonUtil.fromJson(result, StockListResponse.class);
		if(activity.checkResponse(response)){
			List<Stock> items = response.getResponse().getItems();
			//判断空数据
			if(StringUtils.isEmpty(items)&&StringUtils.isEmpty(activity.adapter.getItems())){
    			activity.showEmptyView();
    		}else{
    			activity.hideEmptyView();
    			if (!StringUtils.isEmpty(items)) {
					// The page index advances only when a page has items, so an empty page is
					// asked for again next time.
					activity.pageIndex++;
					// A refresh replaces the items; a later page is appended.
					if(refresh)
						activity.adapter.setItems(items);
					else
						activity.adapter.addItems(items);
					
					activity.adapter.notifyDataSetChanged();
					// The new stocks are added to polling and the service is started on every page
					// that has items.
					BasePollingService.addStockLatests(items);
					Intent intent = new Intent(activity, BasePollingService.class);
					activity.startService(intent);
				}
    		}
		}
	}

	@Override
	public void onFailure(String errMsg) {
	}
	
}

/*
 * Receives the latest-price JSON, parses it into a StockListResponse, and broadcasts the stock
 * list to every action registered in BasePollingService.
 */
package com.mitavo.app.polling;

import android.content.Intent;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.main.StockListResponse;
import com.mitavo.app.utils.JsonUtil;

import java.util.List;

class StockPollCallback implements ResultCallback {
	final BasePollingService service;

	StockPollCallback(BasePollingService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(String response) {
		// 返回时，刷新已停止，则丢弃数据
		if(!BasePollingService.refreshEnabled){
			return;
		}
		StockListResponse res = JsonUtil.fromJson(response,
				StockListResponse.class);

		// A response that fails to parse or has no payload is dropped, with no broadcast.
		if (res != null && res.getResponse() != null) {
			List<Stock> items = res.getResponse().getItems();				
			
	        // One holder is shared by every intent; being Serializable lets it travel as the
	        // stockPrice extra.
	        StockPriceHolder holder =new StockPriceHolder();
	        holder.setStocks(items);
	        // 转换数据,更新到行情
	        for (String action : BasePollingService.receiverActions) {
	            Intent intent = new Intent(action);
	        
	        intent.putExtra("stockPrice", holder);
	        
	        service.sendBroadcast(intent);
	    }
			
           
		}
	}

	/**
	 * Failures are ignored and nothing is broadcast.
	 */
	@Override
	public void onFailure(String error) {
		
	}
}

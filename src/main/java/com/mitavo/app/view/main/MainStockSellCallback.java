/*
 * Handles the sell-order answer for MainStockSellView, but only while PollingService reports its
 * refresh state as on. It stores the orders, using an empty list when the answer has none, and
 * shows layout2 only when there are no orders. If this answer or the adapter has rows, it removes
 * the top margin, refreshes the view, and registers each order's stock with BasePollingService.
 * Otherwise it moves the list down by a third of the screen height. On tab 1 it can also open
 * one-time guide screens.
 */
package com.mitavo.app.view.main;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.entity.response.stock.StockOrderResponse;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.polling.PollingService;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.TradeTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖单列表显示
 */
class MainStockSellCallback implements ResultCallback{
	
	final DisplayMetrics metrics;
	
	final MainStockSellView view;
	
	MainStockSellCallback(MainStockSellView view,DisplayMetrics metrics){
		this.view = view;
		this.metrics = metrics;
	}

	@Override
	public void onSuccess(String result) {
		// When the refresh state is off, the answer is dropped without being parsed.
		if(PollingService.getRefState()){
			StockOrderResponse response = JsonUtil.fromJson(result, StockOrderResponse.class);
			if(response.isSuccess()){
				view.orders = response.getResponse().getItems();
				// An answer with no item list has no orders.
				if(view.orders==null)
					view.orders = new ArrayList<StockOrder>();
				if(StringUtils.isEmpty(view.orders))
					view.layout2.setVisibility(View.VISIBLE);
				else
					view.layout2.setVisibility(View.GONE);
				// The adapter is checked for null, so the first answer can arrive before the
				// adapter exists.
				if(!StringUtils.isEmpty(view.orders)
						||(view.mainSellListAdapter!=null&&!StringUtils.isEmpty(view.mainSellListAdapter.getDataList()))){
					//隐藏余额数据控件
					FrameLayout.LayoutParams layp = (FrameLayout.LayoutParams) view.mainLayout.getLayoutParams();
					layp.topMargin = 0;
					view.mainLayout.setLayoutParams(layp);
					
					view.refBasic();
					
					List<Stock> stockList=new ArrayList<Stock>();
					for(StockOrder order:view.orders){
						// Each order yields one Stock with only its market, name and code copied.
						Stock stock = new Stock();
						stock.setStockMarket(order.getStockMarket());
						stock.setStockName(order.getStockName());
						stock.setStockCode(order.getStockCode());
						stockList.add(stock);
						//卖股列表的新手的引导
						if(MainActivity.currIndex==1&&view.activity.checkFirst("MAIN_NEW_SELL_NAME1")){
							int resId = ResourceHelper.getDrawableId(view.activity, "main_new_sell",R.drawable.main_new_sell);
							view.activity.next(MainNewHelpActivity.class,new String[]{"fieldName","imgId"},new String[]{"MAIN_NEW_SELL_NAME1",resId+""},false); //有卖股数据弹新手指引，第一次出现 
							view.activity.saveFirst("MAIN_NEW_SELL_NAME1");
						}else if(("3000".equals(order.getStatus())||"3001".equals(order.getStatus())||"3002".equals(order.getStatus()))&&MainActivity.currIndex==1&&view.activity.checkFirst("BALANCE_NAME")){
							int resId = ResourceHelper.getDrawableId(view.activity, "main_new_trade",R.drawable.main_new_trade);
							view.activity.next(MainNewHelpActivity.class,new String[]{"fieldName","imgId"},new String[]{"BALANCE_NAME",resId+""},false);
							view.activity.saveFirst("BALANCE_NAME");
						}
					}
					// Runs once, after every order has been looked at.
					view.refreshList();
					
					LogUtils.i("-------------------MainSell");
					BasePollingService.addStockLatests(stockList);
					//不是集合竞价
					if(!TradeTimeUtil.isCallAuctionHours(view.activity.getUserSession())){
						view.context.startService(new Intent(view.context, BasePollingService.class));
					}
				}else{
					FrameLayout.LayoutParams layp = (FrameLayout.LayoutParams) view.mainLayout.getLayoutParams();
					// For example, on a 1920-pixel-tall screen the list moves down by 640 pixels.
					layp.topMargin = metrics.heightPixels/3;
					view.mainLayout.setLayoutParams(layp);
				}
			}
		}
	}

	@Override
	public void onFailure(String errMsg) {
	}
}

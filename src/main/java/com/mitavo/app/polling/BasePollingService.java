/*
 * Keeps a process-wide, static list of stocks to price and a static list of broadcast actions. It
 * posts that list to the latest-price endpoint with a StockPollCallback, which broadcasts the
 * results to each registered action. Static helpers add stocks newest first without duplicates,
 * remove them, and register or drop actions, and they work whether or not a service instance
 * exists. The refreshEnabled flag and the static handler are shared with PollingService,
 * ResetRefreshTask and the callback, so a pause set in one place is seen by all. onCreate must run
 * before requestLatestPrices because it builds the repository.
 */
package com.mitavo.app.polling;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.stock.StockReqData;
import com.mitavo.app.entity.request.stock.StockrReqData;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BasePollingService  extends Service {
    /**
     * Shared request body; its item list is the set of stocks priced on every request, newest
     * first.
     */
    protected static StockReqData stockRequest = new StockReqData();
    /**
     * Created when the class is initialised, so it posts to that thread's looper; both the poll
     * loop and stopRefData schedule on it.
     */
    protected static Handler handler = new Handler();
    protected static boolean refreshEnabled = true;
    
    /**
     * Broadcast actions that receive each price result; addReceiverAction keeps the entries
     * unique.
     */
    static List<String> receiverActions = new ArrayList<String>();
	
	
	public static void addReceiverAction(String action){
		for (String registered : receiverActions) {
        	if(registered.equals(action)){        	
        		return;
        	}
        }
		
		receiverActions.add(action);
	}
	
	public static void deleteReceiverAction(String action){
		for (String registered : receiverActions) {
        	if(registered.equals(action)){        	
        		receiverActions.remove(registered);
        		break;
        	}
        }
		
	}

    public static void addStockLatest(Stock stock) {
    	if(stock == null || StringUtils.isEmpty(stock.getStockCode(), true)){
    		return;
    	}
        // 排重
        List<StockrReqData> list = stockRequest.getItems();
        // A stock matches only when both code and market are equal, and at most one old entry is
        // removed, so re-adding a stock moves it to the front instead of duplicating it.
        for (int i=0;i<list.size();i++) {
        	StockrReqData item = list.get(i);
        	if(item.getStockCode().equals(stock.getStockCode())
            		&&item.getStockMarket()==stock.getStockMarket()){
        		list.remove(i);
        		break;
        	}
        }
        
        StockrReqData req = new StockrReqData();
        req.setStockMarket(stock.getStockMarket());
        req.setStockCode(stock.getStockCode());
        stockRequest.getItems().add(0, req);
        // 最多24个
        if (stockRequest.getItems().size() > 24) {
            // When one add takes the list from 24 to 25 items, this removes index 24, the oldest
            // entry, leaving 24.
            for (int i = 24; i < stockRequest.getItems().size(); i++) {
                stockRequest.getItems().remove(i);
            }
        }
    }
    
	
	/**
	 * Each stock is inserted at the front in turn, so the last stock of the input ends up first;
	 * stocks with an empty code are skipped.
	 */
	public static void addStockLatests(List<Stock> stocks) {
		if(StringUtils.isEmpty(stocks)){
			return;
		}
		LogUtils.i("---------addStockLatest---items---");
		for (Stock stock : stocks) {
			if(StringUtils.isEmpty(stock.getStockCode())){				
				continue;
			}			
			addStockLatest(stock);
		}
		
	}
    
	/**
	 * Removes every item whose market and code match any entry of stocks; the iterator's remove
	 * keeps the walk valid while the list shrinks.
	 */
	public static void deleteStockLatest(List<StockrReqData> stocks) {
		Iterator<StockrReqData> iterator = stockRequest.getItems().iterator();
		while (iterator.hasNext()) {
			StockrReqData stockData = iterator.next();
			
			for (StockrReqData stock : stocks) {
				if(stockData.getStockMarket()==stock.getStockMarket()
			    	&& stockData.getStockCode().equals(stock.getStockCode())){
					iterator.remove();
					break;
			    }
			}
			
		}
	}
	
    protected StockRepository stockRepository = null;

	@Override
	public IBinder onBind(Intent intent) {
		 return null;
	}

	@Override
	public void onCreate() {
		stockRepository = new StockRepository(this);
	}
	
	@Override
    public void onStart(Intent intent, int startId) {
		LogUtils.i("---------BasePollingService-onStart------");
		requestLatestPrices();
	}
	
	protected void requestLatestPrices(){
		
		// With no network the request is skipped, and nothing is rescheduled from here.
		if(!NetworkUtils.isNetworkAvailable(this)) {
	        	
	           return;
	       }
		 stockRepository.post(null, stockRequest,
         		SystemDataInterface.STOCK_LATEST_PRICE_URL, new StockPollCallback(this), false, null);
		 
	}
	
	@Override
	  public void onDestroy() {
	    super.onDestroy();
	  }

}

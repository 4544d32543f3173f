/*
 * Runs a self-rescheduling poll on the shared handler. During call-auction hours, or always when
 * Contants.IS_TEST is set, it runs every 3 seconds and requests prices when refreshing is enabled,
 * the list is non-empty and the network is up. Otherwise it only checks again every 60 seconds.
 * PollingTask calls poll and poll posts PollingTask again, so one chain runs until onDestroy
 * removes it.
 */
package com.mitavo.app.polling;

import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.common.Contants;
import com.mitavo.app.utils.SessionUtil;
import com.mitavo.app.utils.TradeTimeUtil;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.NetworkUtils;

public class PollingService extends BasePollingService {
	public static final String ACTION = "com.mitavo.app.polling.PollingService";
	
    private Runnable pollTask = new PollingTask(this);
    
    /**
     * Pauses price requests for millis milliseconds. ResetRefreshTask turns them back on.
     */
    public static void stopRefData(int millis) {
        // A second call does not extend the pause: earlier reset tasks stay queued, and the first
        // one to run turns refreshing back on.
        refreshEnabled = false;
        handler.postDelayed(new ResetRefreshTask(), millis);
    }
	
    
    public static boolean getRefState(){
    	return refreshEnabled;
    }
	
	@Override
	public IBinder onBind(Intent intent) {
		 return null;
	}

	@Override
	public void onCreate() {
		stockRepository = new StockRepository(this);
	}
	
	final void poll() {
		// 可用状态在交易时间，非交易时间不可以触发行情请求
		if (!TradeTimeUtil.isCallAuctionHours(SessionUtil.getUserSession(this))
				&& !Contants.IS_TEST) {
			handler.postDelayed(pollTask, 60000);
		} else {

			// The next run is posted before any request, so the chain continues even when no
			// request is sent.
			handler.postDelayed(pollTask, 3000);

			// 刷新行情
			if (refreshEnabled && !StringUtils.isEmpty(stockRequest.getItems()) && NetworkUtils.isNetworkAvailable(this)) {
				LogUtils.i("---------PollingService-refData------");
				requestLatestPrices();				
			}						

		}
		
    }
	
	@Override
    public void onStart(Intent intent, int startId) {		
		// A start on a running service replaces its pending poll, so one chain runs.
		handler.removeCallbacks(pollTask);
		poll();
	}
	
	@Override
	  public void onDestroy() {
	    super.onDestroy();
	    handler.removeCallbacks(pollTask);
	  }

}

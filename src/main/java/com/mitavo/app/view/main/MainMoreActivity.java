/*
 * Shows a list of stocks whose source is picked by the intent extra type. The value "1" reads
 * favourites and "2" reads browsed stocks from the local StockRepository, and anything else
 * requests a page from the intent's url. Local rows are turned into Stock objects, shown and
 * handed to BasePollingService, and quotes that reach onStocksReceived update the shown rows by
 * stock code.
 */
package com.mitavo.app.view.main;

import android.content.Intent;
import android.os.Bundle;

import com.mitavo.app.R;
import com.mitavo.app.adapter.main.MainListAdapter;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

public class MainMoreActivity extends BasePullToRefreshActivity {
	private StockRepository dbHelper;
	MainListAdapter adapter;
	private String type;
	
	private String url;
	private String title;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "more_main", R.layout.more_main));
        
        dbHelper = new StockRepository(this);
        // The adapter must exist before readIntentParams starts the first load, since
        // showStockList writes to it.
        initListView();
        
        initViews();
        
        initEvents();
        
        readIntentParams();
    }
    
    private void readIntentParams() {
		// getExtras must not be null; a missing type is null and falls to the network branch in
		// onLoadData.
		type = getIntent().getExtras().getString("type"); 
		url = getIntent().getExtras().getString("url"); 
		title = getIntent().getExtras().getString("title"); 
		
		int drawableId = ResourceHelper.getDrawableId(this, "back", R.drawable.back);
		super.setTitleWithLeftButton(title, drawableId);
		
		onLoadData(true);
	}
    
    @Override
	protected void onLoadData(boolean force) {
		if ("1".equals(type)) {
			List<StockEntity> stocks = dbHelper.queryFavouriteStocksWithDefaults(50);
			showStockList(stocks);
		} else if ("2".equals(type)) {
			List<StockEntity> stocks = dbHelper.queryBrowsedStocks(50);
			showStockList(stocks);
		} else {
			loadStockPage(force);
		}
	}
    
    private void showStockList(List<StockEntity> stocks) {
		// An empty list clears the adapter's old rows and starts no polling.
		if (!StringUtils.isEmpty(stocks)) {
			// Copied rows carry name, code, market and pinyin only; prices arrive later through
			// onStocksReceived.
			List<Stock> _stocks = new ArrayList<Stock>();
			for (StockEntity stockEntity : stocks) {
				Stock stock = new Stock();
				stock.setStockName(stockEntity.getStockName());
				stock.setStockCode(stockEntity.getStockCode());
				stock.setStockMarket(stockEntity.getStockMarket());
				stock.setPinyin(stockEntity.getPinyin());
				_stocks.add(stock);
			}
			adapter.updateStocks(_stocks);
			adapter.notifyDataSetChanged();
			
			// 启动行情刷新请求
			BasePollingService.addStockLatests(_stocks);
			startService(new Intent(this, BasePollingService.class));
		} else if (adapter.getStocks() != null) {
			adapter.getStocks().clear();
			adapter.notifyDataSetChanged();
		}
	}

	private void loadStockPage(boolean needRefresh) {
		PageReqData req = new PageReqData();
		req.setPageIndex(pageIndex);
		// Fixed page size of 28. pageIndex comes from the base class, and onRestart sets it back
		// to 1; the callback gets needRefresh for handling the response.
		req.setPageSize(28);
		
		UserToken userToken = getUserToken();
		getRequester().get(userToken, req, url, new MainStockListCallback(this, needRefresh),
				false, null);
	}

	@Override
	protected void initListView() {
		super.initListView();
		adapter = new MainListAdapter(this, this, null);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onStocksReceived(List<Stock> stocks) {
		// Each shown row is compared with each quote by code, so 28 rows and 10 quotes mean 280
		// comparisons; price, initial price and open price are copied in place. Rows with no
		// matching quote keep their values, and an empty list skips the refresh.
		List<Stock> existstocks = adapter.getStocks();
		if (!StringUtils.isEmpty(existstocks)) {
			for (Stock exist : existstocks) {
				for (Stock quote: stocks) {
					if (exist.getStockCode().equals(quote.getStockCode())) {
						exist.setPrice(quote.getPrice());
						exist.setInitPrice(quote.getInitPrice());
						exist.setOpenPx(quote.getOpenPx());
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning reloads with force set to true, reading the local list or page 1 again.
		pageIndex = 1;
		onLoadData(true);
	}

}

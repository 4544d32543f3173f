/*
 * When a search result is tapped, marks the stock as recently used in the local database and opens
 * its detail screen. The detail screen gets the stock's market, code and name and is started for a
 * result with request code 100. Rows with an empty stock code do nothing.
 */
package com.mitavo.app.view.main;

import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.adapter.main.SearchResultAdapter;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.stock.detail.StockDetailActivity;

import java.io.Serializable;
import java.util.Calendar;

class SearchStockItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchStockActivity activity;
	
	SearchStockItemClickListener(SearchStockActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SearchResultAdapter adapter = (SearchResultAdapter) parent
				.getAdapter();
		// position indexes the adapter's stock list directly.
		StockEntity stock = adapter.getStocks()
				.get(position);
		if (!StringUtils.isEmpty(stock.getStockCode())) {
			try {
				// 记录本次选中的股票为最近使用股票
				stock.setStatus(1);
				// The stored modify time is the moment of the tap.
				stock.setModifyTime(Calendar.getInstance().getTime());
				// A null dbUtils returns from the method, which skips the detail screen as well
				// as the save.
				if (activity.dbUtils == null)
					return;
				activity.dbUtils.saveOrUpdate(stock);
			} catch (Exception e) {
				if (!StringUtils.isEmpty(e.getMessage(), true))
					LogUtils.e(e.getMessage());
			}
			// 跳转到股票详情界面
			StockBuyReqData stockBuy = new StockBuyReqData();
			stockBuy.setStockMarket(stock.getStockMarket());
			stockBuy.setStockCode(stock.getStockCode());
			stockBuy.setStockName(stock.getStockName());
			// The request data goes to the detail screen as a Serializable extra under the key
			// stockBuy.
			activity.nextForResult(StockDetailActivity.class,
					new String[] { "stockBuy" },
					new Serializable[] { stockBuy },
					100);
		}
	}
}

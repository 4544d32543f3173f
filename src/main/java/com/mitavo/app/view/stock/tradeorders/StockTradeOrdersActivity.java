package com.mitavo.app.view.stock.tradeorders;

import android.os.Bundle;

import com.mitavo.app.R;
import com.mitavo.app.adapter.stock.StockTradeOrdersListAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BasePullToRefreshActivity;

import java.util.List;

/**
 * 交易记录: every stock order of the user, newest first, a page at a time. The adapter hands each
 * shown row's stock to the price polling; the prices that arrive become the orders' newPrice, from
 * which the rows show the live profit and loss.
 */
public class StockTradeOrdersActivity extends BasePullToRefreshActivity {

	StockTradeOrdersListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "stock_trade_orders", R.layout.stock_trade_orders));
		super.setTitleWithLeftButton("交易记录", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		initListView();
		initEvents();
		initViews();
		onLoadData(true);
	}

	@Override
	protected void initListView() {
		super.initListView();
		adapter = new StockTradeOrdersListAdapter(this, null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onLoadData(boolean isRefresh) {
		PageReqData pageReqData = new PageReqData();
		pageReqData.setPageIndex(pageIndex);
		pageReqData.setPageSize(10);
		getRequester().get(getUserToken(), pageReqData, SystemDataInterface.STOCK_TRADE_ORDERS_URL,
				new StockTradeOrdersCallback(this, isRefresh), false, null);
	}

	@Override
	protected void onStocksReceived(List<Stock> stocks) {
		for (StockOrder order : adapter.getOrders()) {
			for (Stock stock : stocks) {
				if (stock.getStockCode().equals(order.getStockCode()) && stock.getStockMarket() == order.getStockMarket()) {
					order.setNewPrice(stock.getPrice());
					break;
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
}

/*
 * Builds the daily candlestick page for one stock. The constructor sends the daily-data request
 * right away, and createView inflates the layout and binds the KChartsView that DailyDatasCallback
 * later fills. initPager calls createView right after construction, and the callback depends on
 * that order because chart stays null until createView runs.
 */
package com.mitavo.app.view.stock.detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.entity.request.stock.StockrReqData;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.ui.chart.KChartsView;
import com.mitavo.app.utils.ResourceHelper;

public class DailyChartPage {
	/** 数据对象 */
	private StockDetail stockDetail;
	private BaseRepository requester;
	private Context context;

	/** 界面组件 */
	protected LayoutInflater inflater;
	/**
	 * Package-private so DailyDatasCallback can set its items and redraw it.
	 */
	KChartsView chart;

	public DailyChartPage(Context context, StockDetail stockDetail, BaseRepository requester) {
		this.stockDetail = stockDetail;
		this.requester = requester;
		this.context = context;

		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.loadDailyData();
	}

	/** 装载日K线数据 */
	private void loadDailyData() {
		int stockMarket = stockDetail.getStockMarket();
		String stockCode = stockDetail.getStockCode();
		String path = SystemDataInterface.STOCK_DAILY_DATAS_URL;

		StockrReqData requestData = new StockrReqData();
		requestData.setStockMarket(stockMarket);
		requestData.setStockCode(stockCode);
		// The request sends no user token and shows no progress indicator. It carries only the
		// market and code of the StockDetail given to the constructor.
		requester.get(null, requestData, path, new DailyDatasCallback(this), false, null);
	}

	public View createView() {
		// Both resource lookups cast context to Activity, so the page must be built with an
		// Activity context.
		View pageView = this.inflater.inflate(ResourceHelper.getLayoutId((Activity) context, "stock_detail_layout2", R.layout.stock_detail_layout2), null);

		this.chart = (KChartsView) pageView.findViewById(ResourceHelper.getIdId((Activity) context, "chart_view_k", R.id.chart_view_k));
		this.chart.setContext(this.context);
		return pageView;
	}

}

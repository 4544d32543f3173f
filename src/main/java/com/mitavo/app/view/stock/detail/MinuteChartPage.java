/*
 * Builds the intraday time-share page for one stock. The constructor fixes the start time and
 * sends the first minute-data request, and createView binds the ChartTimesView.
 * MinuteDatasCallback then draws the result against the stock's previous close.
 * StockMarketActivity calls loadMinuteData again on each later detail refresh, so the request
 * repeats for as long as the page lives.
 */
package com.mitavo.app.view.stock.detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.entity.request.stock.StockDatasReqData;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.ui.chart.ChartTimesView;
import com.mitavo.app.utils.DateUtil;
import com.mitavo.app.utils.ResourceHelper;

import java.util.Calendar;

public class MinuteChartPage {

	private String startTime;
	/** 数据对象 */
	StockDetail stockDetail;
	private Context context;
	// 数据请求器
	private BaseRepository requester;
	
	/** 界面组件 */
	protected LayoutInflater inflater;
	ChartTimesView chart;

	public MinuteChartPage(Context context, StockDetail stockDetail, BaseRepository requester) {
		this.stockDetail = stockDetail;
		this.requester = requester;
		this.context = context;
		
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The start of the requested range is fixed for every call and only the end time moves.
		// Each reload therefore asks for the span from this same start up to the current device
		// time.
		this.startTime = "093000";
		this.loadMinuteData();
	}

	/** 装载分时数据 */
	public void loadMinuteData() {
		// The end time is the device clock at the moment of the request, formatted with
		// DateUtil.COMPACT_TIME_PATTERN.
		String endTime = DateUtil.formatDateToString(Calendar.getInstance().getTime(), DateUtil.COMPACT_TIME_PATTERN);
		int stockMarket = this.stockDetail.getStockMarket();
		String stockCode = stockDetail.getStockCode();

		StockDatasReqData requestData = new StockDatasReqData();
		requestData.setStartTime(startTime);
		requestData.setEndTime(endTime);
		requestData.setStockMarket(stockMarket);
		requestData.setStockCode(stockCode);

		// The request sends no user token and shows no progress indicator.
		this.requester.get(null, requestData, SystemDataInterface.STOCK_MINUTE_DATAS_URL, new MinuteDatasCallback(this), false, null);
	}

	public View createView() {
		// The Activity cast means the page must be built with an Activity context.
		View pageView = this.inflater.inflate(ResourceHelper.getLayoutId((Activity)context, "stock_detail_layout1", R.layout.stock_detail_layout1), null);
		this.chart = (ChartTimesView) pageView.findViewById(ResourceHelper.getIdId((Activity)context, "chart_view_time", R.id.chart_view_time));
		this.chart.setContext(this.context);
		return pageView;
	}

}

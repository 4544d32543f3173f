/*
 * Market screen for one index or stock taken from the launching intent: a quote panel, a two-page
 * chart pager (minute and daily) and a list of best stocks. onCreate reads the intent, binds the
 * tabs and sends two requests. MarketDetailCallback feeds updateDetailViews, which builds the
 * pager on first use, and StockListCallback fills the list. Tab clicks and page swipes both end in
 * selectTab, so the highlight and the page stay in step. Later price updates in onStockListLoaded
 * reload the detail and merge new prices into the listed stocks by code.
 */
package com.mitavo.app.view.stock.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.main.MainListAdapter;
import com.mitavo.app.adapter.main.ViewPagerAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.entity.request.stock.StockrReqData;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.PriceChangeHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StockQuoteInfo;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BasePullToRefreshScrollActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * 大盘活动
 */
public class StockMarketActivity extends BasePullToRefreshScrollActivity {

	/**
	 * Written only by MarketPageListener.
	 */
	boolean pageDragging;
	private ListView listView;
	/**
	 * Package-private so StockListCallback can fill it.
	 */
	MainListAdapter stockListAdapter;
	/**
	 * Replaced on each detail response by MarketDetailCallback.
	 */
	StockDetail stockDetail;
	private StockBuyReqData stockBuyData;
	protected TextView priceText;
	protected TextView changeText;
	protected TextView changeRateText;

	protected TextView openPriceText;
	protected TextView preClosePriceText;
	protected TextView upperLimitText;
	protected TextView lowerLimitText;
	protected TextView highPriceText;
	protected TextView lowPriceText;
	protected TextView totalValueText;
	protected TextView amplitudeText;
	/**
	 * Stays null until the first detail arrives and initPager runs; StockOnClickListener checks
	 * for that.
	 */
	ViewPager pager;
	private List<View> pageViews;
	private View timesPageView;
	private View dailyPageView;
	/**
	 * The two entries line up with the two pager pages, index 0 for minute and 1 for daily.
	 */
	private TextView[] tabViews = new TextView[2];

	// 图表
	private MinuteChartPage timesChart = null;
	/**
	 * Each chart page is created only once, on the first initPager call.
	 */
	private DailyChartPage dailyChart = null;

	/**
	 * Order matters: setupContent reads stockBuyData from the intent, and loadData and
	 * loadBestStocks both need it. The tabs are bound before any detail arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "stock_market", R.layout.stock_market));
		findViews();
		setupContent();
		initTabs();
		loadData(false);
		loadBestStocks();
	}

	private void findViews() {
		priceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_price", R.id.stock_detail_txt_price));
		changeRateText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_perset", R.id.stock_detail_txt_perset));
		changeText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_up", R.id.stock_detail_txt_up));

		openPriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_openPrice", R.id.stock_detail_txt_openPrice));
		preClosePriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_preClosePrice",
				R.id.stock_detail_txt_preClosePrice));
		upperLimitText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_upperLimit", R.id.stock_detail_txt_upperLimit));
		lowerLimitText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_lowerLimit", R.id.stock_detail_txt_lowerLimit));
		highPriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_highPrice", R.id.stock_detail_txt_highPrice));
		lowPriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_lowPrice", R.id.stock_detail_txt_lowPrice));
		totalValueText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_totalValueTrade",
				R.id.stock_detail_txt_totalValueTrade));
		amplitudeText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_amplitude", R.id.stock_detail_txt_amplitude));
	}

	/**
	 * Only the market from stockBuyData is sent, so the list depends on the market and not on the
	 * code.
	 */
	protected void loadBestStocks() {
		UserToken userToken = this.getUserToken();
		int stockMarket = stockBuyData.getStockMarket();

		StockrReqData requestData = new StockrReqData();
		requestData.setStockMarket(stockMarket);
		getRequester().get(userToken, requestData, SystemDataInterface.MARKET_BEST_STOCKS_URL, new StockListCallback(this), false, null);
	}

	@Override
	protected void setupContent() {
		super.setupContent();

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry a StockBuyReqData under "stockBuy"; without extras this
		// throws. Every later request reads stockBuyData.
		stockBuyData = (StockBuyReqData) extras.getSerializable("stockBuy");

		// The title is HTML: the name on the first line, and the code in a small, colored font
		// below it.
		super.setTitleWithButtons(stockBuyData.getStockName() + "<br/><small><font color='#C0C0C0'>" + stockBuyData.getStockCode() + "</font></small>",
				ResourceHelper.getDrawableId(this, "back", R.drawable.back), ResourceHelper.getDrawableId(this, "refresh",
						R.drawable.refresh));

		listView = (ListView) this.findViewById(ResourceHelper.getIdId(this, "refresh_listView", R.id.refresh_listView));
		// The adapter starts with no stocks; StockListCallback fills it and onStockListLoaded
		// updates it.
		this.stockListAdapter = new MainListAdapter(this, this, null);
		listView.setAdapter(this.stockListAdapter);

	}

	@Override
	protected void loadData(boolean showProgress) {
		BaseRepository requester = getRequester();
		UserToken token = getUserToken();

		// stockBuyData itself is the request body. showProgress comes from the caller: false on
		// the automatic loads, true on the header button.
		requester.get(token, stockBuyData, SystemDataInterface.STOCK_DETAIL_URL, new MarketDetailCallback(this), showProgress, "");
	}

	@Override
	protected void onHeaderRightClick(View pullToRefreshView) {
		// A manual refresh is the only load that shows progress.
		this.loadData(true);
	}

	/**
	 * Runs on each valid detail response. The pager is built or refreshed first, then every quote
	 * field is redrawn from stockDetail.
	 */
	final void updateDetailViews() {
		this.initPager();

		double openPrice = stockDetail.getOpenPrice();
		// An opening price of exactly 0 is treated as no trading data, so every quote field shows
		// "--" in the same fixed color. The previous close is still written after the branch.
		if (openPrice == 0) {
			openPriceText.setText(Html.fromHtml("今开<br/><font color='#C0C0C0'>--</font>"));

			changeRateText.setTextColor(Color.parseColor("#C0C0C0"));
			changeRateText.setText("--");

			priceText.setText("--");
			priceText.setTextColor(Color.parseColor("#C0C0C0"));

			changeText.setTextColor(Color.parseColor("#C0C0C0"));
			changeText.setText("--");

			upperLimitText.setText(Html.fromHtml("涨停<br/>--"));
			lowerLimitText.setText(Html.fromHtml("跌停<br/>--"));
			highPriceText.setText(Html.fromHtml("最高<br/>--"));
			lowPriceText.setText(Html.fromHtml("最低<br/>--"));
			totalValueText.setText(Html.fromHtml("成交额<br/>--"));
			this.amplitudeText.setText(Html.fromHtml("振幅<br/>--"));
		} else {

			// The color comes from comparing the price with the previous close. The same
			// comparison is used below for the last, high and low prices.
			StockQuoteInfo openInfo = PriceChangeHelper.buildChangeInfo(this, stockDetail.getOpenPrice(), stockDetail.getPreClosePrice());
			openPriceText.setText(Html.fromHtml("今开<br/><font color='" + openInfo.getColorHex() + "'>" + openPrice + "</font>"));

			StockQuoteInfo lastInfo = PriceChangeHelper.buildChangeInfo(this, stockDetail.getLastPrice(), stockDetail.getPreClosePrice());
			changeText.setTextColor(Color.parseColor(lastInfo.getColorHex()));
			// Sign plus two decimals; for example, a last price of 10.50 against a previous close
			// of 10.00 is shown with the sign and magnitude that lastInfo reports.
			changeText.setText(lastInfo.getSign() + CodecUtil.formatTwoDecimals(lastInfo.getValueText()));
			changeRateText.setTextColor(Color.parseColor(lastInfo.getColorHex()));
			changeRateText.setText(lastInfo.getSign() + CodecUtil.formatTwoDecimals(lastInfo.getChangeText()) + "%");

			priceText.setText(CodecUtil.formatTwoDecimals(stockDetail.getLastPrice()));
			priceText.setTextColor(Color.parseColor(lastInfo.getColorHex()));

			upperLimitText.setText(Html.fromHtml("涨停<br/>" + CodecUtil.formatTwoDecimals(stockDetail.getUpperLimit())));
			lowerLimitText.setText(Html.fromHtml("跌停<br/>" + CodecUtil.formatTwoDecimals(stockDetail.getLowerLimit())));

			StockQuoteInfo highInfo = PriceChangeHelper.buildChangeInfo(this, stockDetail.getHighPrice(), stockDetail.getPreClosePrice());
			highPriceText.setText(Html.fromHtml("最高<br/><font color='" + highInfo.getColorHex() + "'>"
					+ CodecUtil.formatTwoDecimals(stockDetail.getHighPrice()) + "</font>"));
			StockQuoteInfo lowInfo = PriceChangeHelper.buildChangeInfo(this, stockDetail.getLowPrice(), stockDetail.getPreClosePrice());
			lowPriceText.setText(Html.fromHtml("最低<br/><font color='" + lowInfo.getColorHex() + "'>"
					+ CodecUtil.formatTwoDecimals(stockDetail.getLowPrice()) + "</font>"));

			// Turnover is scaled down by 1E8 before the unit is appended; 2.5E9 becomes 25 and is
			// shown as 25亿.
			double turnover = stockDetail.getTotalValueTrade() / 1E8;
			NumberFormat numberFormat = NumberFormat.getInstance();
			// At most two fraction digits, using the default locale's separators; 1234.567 prints
			// as 1,234.57 in an English locale.
			numberFormat.setMaximumFractionDigits(2);

			totalValueText.setText(Html.fromHtml("成交额<br/><font color='#000000'>" + numberFormat.format(turnover) + "亿</font>"));
			// Amplitude arrives as a fraction and is scaled to percent; 0.0345 is shown as 3.45%.
			this.amplitudeText.setText(Html.fromHtml("振幅<br/><font color='#000000'>" + numberFormat.format(stockDetail.getAmplitude() * 100.0) + "%</font>"));
		}
		// This runs in both branches, so the previous close is shown even when there is no opening
		// price.
		this.preClosePriceText.setText(Html.fromHtml("昨收<br/><font color='#000000'>" + CodecUtil.formatTwoDecimals(stockDetail.getPreClosePrice())
				+ "</font>"));

	}

	@Override
	protected void onStockListLoaded(List<Stock> prices) {
		// 更新股票详情的值
		this.loadData(false);

		List<Stock> stocks = this.stockListAdapter.getStocks();
		if (!StringUtils.isEmpty(stocks)) {
			for (Stock stock : stocks) {
				for (Stock latest : prices) {
					String stockCode = latest.getStockCode();
					if (stock.getStockCode().equals(stockCode)) {
						stock.setPrice(latest.getPrice());
						stock.setInitPrice(latest.getInitPrice());
						stock.setOpenPx(latest.getOpenPx());
						break;
					}
				}
			}
			this.stockListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Highlights the tab at index page and greys out the rest. With page 1, tab 0 becomes gray and
	 * tab 1 white with red text; an index outside 0 to 1 leaves both gray.
	 */
	void selectTab(int page) {
		for (int i = 0; i < this.tabViews.length; i++) {
			int drawable;
			int colorId;
			if (i == page) {
				drawable = ResourceHelper.getDrawableId(this, "shape_title_chart_white", R.drawable.shape_title_chart_white);
				colorId = ResourceHelper.getColorId(this, "red", R.color.red);
				this.tabViews[i].setTextColor(getResources().getColor(colorId));
				this.tabViews[i].setBackgroundResource(drawable);
			} else {
				drawable = ResourceHelper.getDrawableId(this, "shape_title_chart_gray", R.drawable.shape_title_chart_gray);
				colorId = ResourceHelper.getColorId(this, "black", R.color.black);
				this.tabViews[i].setTextColor(getResources().getColor(colorId));
				this.tabViews[i].setBackgroundResource(drawable);
			}
		}
	}

	/**
	 * Tab 0 is selected up front to match the pager, which later opens on item 0.
	 */
	private void initTabs() {
		tabViews[0] = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_title_view1", R.id.stock_title_view1));
		tabViews[1] = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_title_view2", R.id.stock_title_view2));

		// 绑定Tab按钮的点击事件
		tabViews[0].setOnClickListener(new StockOnClickListener(this, 0));
		tabViews[1].setOnClickListener(new StockOnClickListener(this, 1));
		// 選中第一個
		selectTab(0);
	}

	/**
	 * The first call builds both chart pages with the current stockDetail and wires the pager.
	 * Each later call only re-requests minute data; the daily chart is not reloaded. createView
	 * follows each constructor immediately so the chart exists before its callback can draw.
	 */
	private void initPager() {
		if (this.pager == null) {
			this.pager = (ViewPager) findViewById(ResourceHelper.getIdId(this, "stock_detail_pager", R.id.stock_detail_pager));
			this.pageViews = new ArrayList<View>();
			this.timesChart = new MinuteChartPage(this, this.stockDetail, this.getRequester());
			this.timesPageView = this.timesChart.createView();

			this.dailyChart = new DailyChartPage(this, this.stockDetail, this.getRequester());
			this.dailyPageView = this.dailyChart.createView();

			this.pageViews.add(this.timesPageView);
			this.pageViews.add(this.dailyPageView);
			this.pager.setAdapter(new ViewPagerAdapter(this.pageViews));
			this.pager.setCurrentItem(0);
			// An offscreen limit of 2 keeps both pages attached, so neither chart view is torn
			// down when the user swipes between them.
			this.pager.setOffscreenPageLimit(2);

			this.pager.setOnPageChangeListener(new MarketPageListener(this));
		} else {
			timesChart.loadMinuteData();
		}
	}

	/**
	 * Moves the pager to a fixed tab index on click. It does nothing until the pager exists, and
	 * the highlight then changes through MarketPageListener.onPageSelected.
	 */
	static class StockOnClickListener implements View.OnClickListener {

		final StockMarketActivity activity;
		private int tabIndex = 0;

		public StockOnClickListener(StockMarketActivity stockMarketActivity, int tabIndex) {
			super();
			this.activity = stockMarketActivity;
			this.tabIndex = 0;
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			if (activity.pager != null) {
				activity.pager.setCurrentItem(tabIndex);
			}
		}
	}
}

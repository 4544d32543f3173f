/*
 * Shows one stock's quote, favourite state and trade entry point, and refreshes them from a detail
 * request. onCreate binds the views and reads the StockBuyReqData passed in the intent, then
 * requestDetail sends it with a StockDetailCallback. Once stockDetail holds a response,
 * updateViews fills the price fields and order-book rows, and it builds the minute and daily chart
 * pager on its first call. The favourite button starts from the local StockRepository record, and
 * later taps flip it and write it back there. The trade button opens AgreementActivity and,
 * depending on the result code it returns, either closes this screen or opens StockBuyActivity.
 */
package com.mitavo.app.view.stock.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.main.ViewPagerAdapter;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.entity.response.stock.StockPosition;
import com.mitavo.app.polling.PollingService;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.PriceChangeHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StockQuoteInfo;
import com.mitavo.app.utils.TradeTimeUtil;
import com.mitavo.app.view.BasePullToRefreshScrollActivity;
import com.mitavo.app.view.stock.buy.AgreementActivity;
import com.mitavo.app.view.stock.buy.StockBuyActivity;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 股票详情页面
 */
public class StockDetailActivity extends BasePullToRefreshScrollActivity implements View.OnClickListener {
	/**
	 * Request taken from the "stockBuy" intent extra in initData. It is sent with every detail
	 * request, and onClick writes the last price into it before trading.
	 */
	private StockBuyReqData stockBuyReq;
	/**
	 * Local record found by stock code in initData; it decides the first state of the favourite
	 * button.
	 */
	private StockEntity stockEntity;
	boolean pageDragging;
	/**
	 * Latest detail response. toggleFavourite, onClick and updateTradeButton check it for null,
	 * but updateViews reads it without a check, so it must be set first.
	 */
	StockDetail stockDetail;
	StockRepository repository;
	private List<View> pageViews;
	/**
	 * Two chart tabs; index 0 matches the minute page and index 1 the daily page in pageViews.
	 */
	private TextView[] tabViews = new TextView[2];
	ViewPager viewPager;
	private MinuteChartPage minuteChart = null;
	private DailyChartPage klineChart = null;
	private View minuteView;
	private View klineView;

	protected Button tradeButton;
	protected TextView priceText, percentText, changeText, openPriceText, preClosePriceText, upperLimitText;
	protected TextView lowerLimitText;
	protected Button favouriteButton;
	protected LinearLayout favouriteLayout;
	protected TextView highPriceText, lowPriceText, turnoverText, amplitudeText;
	protected TextView bidPx1View, bidPx2View, bidPx3View, bidPx4View, bidPx5View;
	protected TextView offerPx1View, offerPx2View, offerPx3View, offerPx4View, offerPx5View;
	/**
	 * Starts true, and initData sets it false when it finishes, as does toggleFavourite. Nothing
	 * sets it back, so updateViews only applies the response's favourite flag while this is still
	 * true.
	 */
	boolean isFavouriteInit = true;

	/**
	 * Each id is looked up by name through ResourceHelper, with the generated R id passed
	 * alongside. The trade and favourite buttons both route to this activity's onClick.
	 */
	private void findViews() {
		tradeButton = (Button) findViewById(ResourceHelper.getIdId(this, "stock_detail_in_btn", R.id.stock_detail_in_btn));
		tradeButton.setOnClickListener(this);

		priceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_price", R.id.stock_detail_txt_price));

		percentText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_perset", R.id.stock_detail_txt_perset));

		changeText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_up", R.id.stock_detail_txt_up));

		openPriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_openPrice", R.id.stock_detail_txt_openPrice));

		preClosePriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_preClosePrice", R.id.stock_detail_txt_preClosePrice));

		upperLimitText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_upperLimit", R.id.stock_detail_txt_upperLimit));

		lowerLimitText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_lowerLimit", R.id.stock_detail_txt_lowerLimit));

		favouriteButton = (Button) findViewById(ResourceHelper.getIdId(this, "stock_detail_btn_favourite", R.id.stock_detail_btn_favourite));
		favouriteButton.setOnClickListener(this);

		favouriteLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "stock_detail_layout_favourite", R.id.stock_detail_layout_favourite));

		highPriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_highPrice", R.id.stock_detail_txt_highPrice));
		lowPriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_lowPrice", R.id.stock_detail_txt_lowPrice));
		turnoverText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_totalValueTrade", R.id.stock_detail_txt_totalValueTrade));
		amplitudeText = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_amplitude", R.id.stock_detail_txt_amplitude));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before findViews, or every lookup finds nothing.
		setContentView(ResourceHelper.getLayoutId(this, "stock_detail", R.layout.stock_detail));

		// The order below matters: initData needs repository, and it needs favouriteButton and
		// favouriteLayout from findViews for updateFavouriteButton.
		repository = new StockRepository(this);
		findViews();
		initTabs();
		setupContent();
		initData();
	}

	private void initData() {
		stockBuyReq = (StockBuyReqData) this.getIntent().getExtras().getSerializable("stockBuy");
		// A market code of 0 gives "SH" and any other value gives "SZ". For example, market 1 with
		// code 000001 shows "SZ:000001" under the name.
		String market = "SH";
		if (stockBuyReq.getStockMarket() != 0) {
			market = "SZ";
		}

		super.setTitleWithButtons("<big>" + stockBuyReq.getStockName() + "</big><br/><small><font color=''>" + market + ":" + stockBuyReq.getStockCode() + "</font></small>",
				ResourceHelper.getDrawableId(this, "back", R.drawable.back),
				ResourceHelper.getDrawableId(this, "refresh", R.drawable.refresh));

		// The detail request goes out before the local lookup below, and the favourite button is
		// set from local data without waiting for the response.
		requestDetail(true);
		StockDetail lookup = new StockDetail();
		lookup.setStockCode(stockBuyReq.getStockCode());
		stockEntity = repository.findStockAndRecordBrowse(lookup, true);

		// A record counts as favoured only if haveFavourite is neither 0 nor 2, so 1 shows "取消关注".
		// A missing record or a value of 0 or 2 shows "+关注".
		updateFavouriteButton(stockEntity != null && stockEntity.getHaveFavourite() != 2 && stockEntity.getHaveFavourite() != 0);
		isFavouriteInit = false;
	}

	@Override
	protected void onStockListLoaded(List<Stock> stocks) {
		// Refreshes without a progress indicator each time the stock list is reloaded.
		requestDetail(false);
	}

	@Override
	protected void onHeaderRightClick(View v) {
		AnalyticsHelper.onEvent(this, "RefStockDetail");
		// The header refresh button is the only caller that passes true here besides initData, so
		// it shows progress.
		requestDetail(true);
	}

	final void updateViews() {
		// Runs first because the order-book TextViews below only exist after initViewPager has
		// inflated the minute page. Later calls only reload the minute data.
		initViewPager();
		// An open price of 0 is treated as no quote yet. Every price field then shows grey "--"
		// instead of a value.
		if (stockDetail.getOpenPrice() == 0) {
			openPriceText.setText(Html.fromHtml("今开<br/><font color='#C0C0C0'>--</font>"));
			percentText.setTextColor(Color.parseColor("#C0C0C0"));
			percentText.setText("--");
			priceText.setText("--");
			priceText.setTextColor(Color.parseColor("#C0C0C0"));
			changeText.setTextColor(Color.parseColor("#C0C0C0"));
			changeText.setText("--");
			upperLimitText.setText(Html.fromHtml("涨停<br/>--"));
			lowerLimitText.setText(Html.fromHtml("跌停<br/>--"));
			highPriceText.setText(Html.fromHtml("最高<br/>--"));
			lowPriceText.setText(Html.fromHtml("最低<br/>--"));
			turnoverText.setText(Html.fromHtml("成交额<br/>--"));
			amplitudeText.setText(Html.fromHtml("振幅<br/>--"));
		} else {
			// Each colour comes from PriceChangeHelper comparing a price with the previous close.
			// Open, last, high and low are each checked on their own.
			StockQuoteInfo openPriceChange = PriceChangeHelper.buildChangeInfo(this, stockDetail.getOpenPrice(),
					stockDetail.getPreClosePrice());
			openPriceText.setText(Html.fromHtml("今开<br/><b><font color='" + openPriceChange.getColorHex() + "'>" + CodecUtil.formatTwoDecimals(stockDetail.getOpenPrice()) + "</font></b>"));
			StockQuoteInfo change = PriceChangeHelper.buildChangeInfo(this, stockDetail.getLastPrice(),
					stockDetail.getPreClosePrice());

			changeText.setTextColor(Color.parseColor(change.getColorHex()));
			// The change and percent use the sign and values returned for last price against
			// previous close.
			changeText.setText(change.getSign() + CodecUtil.formatTwoDecimals(change.getValueText()));

			percentText.setTextColor(Color.parseColor(change.getColorHex()));

			percentText.setText(change.getSign() + CodecUtil.formatTwoDecimals(change.getChangeText()) + "%");

			priceText.setText(CodecUtil.formatTwoDecimals(stockDetail.getLastPrice()));
			priceText.setTextColor(Color.parseColor(change.getColorHex()));
			// The limit prices use fixed colours, red for the upper limit and green for the lower,
			// instead of comparing with the close.
			upperLimitText.setText(Html.fromHtml("涨停<br/><b><font color='#de2d2c'>" + CodecUtil.formatTwoDecimals(stockDetail.getUpperLimit()) + "</font></b>"));
			lowerLimitText.setText(Html.fromHtml("跌停<br/><b><font color='#24B052'>" + CodecUtil.formatTwoDecimals(stockDetail.getLowerLimit()) + "</font></b>"));

			StockQuoteInfo highChange = PriceChangeHelper.buildChangeInfo(this, stockDetail.getHighPrice(),
					stockDetail.getPreClosePrice());

			highPriceText.setText(Html.fromHtml("最高<br/><b><font color='" + highChange.getColorHex() + "'>" + CodecUtil.formatTwoDecimals(stockDetail.getHighPrice()) + "</font></b>"));

			StockQuoteInfo lowChange = PriceChangeHelper.buildChangeInfo(this, stockDetail.getLowPrice(),
					stockDetail.getPreClosePrice());

			lowPriceText.setText(Html.fromHtml("最低<br/><b><font color='" + lowChange.getColorHex() + "'>" + CodecUtil.formatTwoDecimals(stockDetail.getLowPrice()) + "</font></b>"));

			// 成交额以亿为单位显示
			double turnover = stockDetail.getTotalValueTrade() / 100000000;
			// The locale's default NumberFormat, capped at two fraction digits, so 23.456 becomes
			// "23.46", and large values get the locale's grouping separators.
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(2);
			turnoverText.setText(Html.fromHtml("成交额<br/><b><font color='#000000'>" + CodecUtil.formatTwoDecimals(numberFormat.format(turnover)) + "亿</font></b>"));


			// Amplitude is scaled by 100 for display, so 0.0345 prints as 3.45%.
			amplitudeText.setText(Html.fromHtml("振幅<br/><b><font color='#000000'>" + CodecUtil.formatTwoDecimals(numberFormat.format(stockDetail.getAmplitude()*100))+"%" + "</font></b>"));
		}
		// The previous close is shown in both branches, even when there is no open price.
		preClosePriceText.setText(Html.fromHtml("昨收<br/><b><font color='#000000'>" + CodecUtil.formatTwoDecimals(stockDetail.getPreClosePrice()) + "</font></b>"));

		if (isFavouriteInit) {
			updateFavouriteButton(stockDetail.isHaveFavourite());
		}

		// Each of the ten bid and offer prices is coloured against the previous close but printed
		// as the raw value, without two-decimal formatting.
		StockPosition position = stockDetail.getStockPosition();

		double preClosePrice = stockDetail.getPreClosePrice();

		StockQuoteInfo bidPx1 = PriceChangeHelper.buildChangeInfo(this, position.getBidPx1(), preClosePrice);
		bidPx1View.setText(Html.fromHtml("买1&nbsp;&nbsp;&nbsp;<font color='" + bidPx1.getColorHex() + "'>" + position.getBidPx1() + "</font>"));

		StockQuoteInfo bidPx2 = PriceChangeHelper.buildChangeInfo(this, position.getBidPx2(), preClosePrice);
		bidPx2View.setText(Html.fromHtml("买2&nbsp;&nbsp;&nbsp;<font color='" + bidPx2.getColorHex() + "'>" + position.getBidPx2() + "</font>"));

		StockQuoteInfo bidPx3 = PriceChangeHelper.buildChangeInfo(this, position.getBidPx3(), preClosePrice);
		bidPx3View.setText(Html.fromHtml("买3&nbsp;&nbsp;&nbsp;<font color='" + bidPx3.getColorHex() + "'>" + position.getBidPx3() + "</font>"));

		StockQuoteInfo bidPx4 = PriceChangeHelper.buildChangeInfo(this, position.getBidPx4(), preClosePrice);
		bidPx4View.setText(Html.fromHtml("买4&nbsp;&nbsp;&nbsp;<font color='" + bidPx4.getColorHex() + "'>" + position.getBidPx4() + "</font>"));

		StockQuoteInfo bidPx5 = PriceChangeHelper.buildChangeInfo(this, position.getBidPx5(), preClosePrice);
		bidPx5View.setText(Html.fromHtml("买5&nbsp;&nbsp;&nbsp;<font color='" + bidPx5.getColorHex() + "'>" + position.getBidPx5() + "</font>"));

		StockQuoteInfo offerPx1 = PriceChangeHelper.buildChangeInfo(this, position.getOfferPx1(), preClosePrice);
		offerPx1View.setText(Html.fromHtml("卖1&nbsp;&nbsp;&nbsp;<font color='" + offerPx1.getColorHex() + "'>" + position.getOfferPx1() + "</font>"));

		StockQuoteInfo offerPx2 = PriceChangeHelper.buildChangeInfo(this, position.getOfferPx2(), preClosePrice);
		offerPx2View.setText(Html.fromHtml("卖2&nbsp;&nbsp;&nbsp;<font color='" + offerPx2.getColorHex() + "'>" + position.getOfferPx2() + "</font>"));

		StockQuoteInfo offerPx3 = PriceChangeHelper.buildChangeInfo(this, position.getOfferPx3(), preClosePrice);
		offerPx3View.setText(Html.fromHtml("卖3&nbsp;&nbsp;&nbsp;<font color='" + offerPx3.getColorHex() + "'>" + position.getOfferPx3() + "</font>"));

		StockQuoteInfo offerPx4 = PriceChangeHelper.buildChangeInfo(this, position.getOfferPx4(), preClosePrice);
		offerPx4View.setText(Html.fromHtml("卖4&nbsp;&nbsp;&nbsp;<font color='" + offerPx4.getColorHex() + "'>" + position.getOfferPx4() + "</font>"));

		StockQuoteInfo offerPx5 = PriceChangeHelper.buildChangeInfo(this, position.getOfferPx5(), preClosePrice);
		offerPx5View.setText(Html.fromHtml("卖5&nbsp;&nbsp;&nbsp;<font color='" + offerPx5.getColorHex() + "'>" + position.getOfferPx5() + "</font>"));
	}

	@Override
	protected void loadData(boolean showProgress) {
		// showProgress is ignored; pull-to-refresh always requests quietly.
		AnalyticsHelper.onEvent(this, "RefStockDetail");
		requestDetail(false);
	}

	protected void requestDetail(boolean showProgress) {
		// Sends the user token and the original request to the stock detail URL. The callback
		// object gets this activity so it can apply the response.
		getRequester().get(getUserToken(), stockBuyReq, SystemDataInterface.STOCK_DETAIL_URL, new StockDetailCallback(this), showProgress, "");
	}

	void selectTab(int position) {
		// Exactly one tab gets red text on the white shape; every other index gets black text on
		// the gray shape.
		for (int i = 0; i < tabViews.length; i++) {
			if (i == position) {

				int drawableId = ResourceHelper.getDrawableId(this, "shape_title_chart_white", R.drawable.shape_title_chart_white);
				int colorId = ResourceHelper.getColorId(this, "red", R.color.red);
				tabViews[i].setTextColor(getResources().getColor(colorId));
				tabViews[i].setBackgroundResource(drawableId);

			} else {
				int drawableId = ResourceHelper.getDrawableId(this, "shape_title_chart_gray", R.drawable.shape_title_chart_gray);
				int colorId = ResourceHelper.getColorId(this, "black", R.color.black);
				tabViews[i].setTextColor(getResources().getColor(colorId));
				tabViews[i].setBackgroundResource(drawableId);
			}
		}
	}

	private void toggleFavourite() {
		if (stockDetail != null) {
			// A user tap ends the start-up phase, so a late detail response can no longer
			// overwrite the button.
			isFavouriteInit = false;
			AnalyticsHelper.onEvent(this, "StockFavourite");

			// Flips the in-memory flag first, so the button and the repository write both use the
			// new value.
			stockDetail.setHaveFavourite(!stockDetail.isHaveFavourite());
			updateFavouriteButton(stockDetail.isHaveFavourite());
			repository.toggleFavourite(stockDetail, true);
		}
	}

	private void updateFavouriteButton(boolean isFavoured) {

		int grayDrawableId = ResourceHelper.getDrawableId(this, "shape_btn_gray2", R.drawable.shape_btn_gray2);
		int grayColorId = ResourceHelper.getColorId(this, "gray", R.color.gray);

		int redDrawableId = ResourceHelper.getDrawableId(this, "shape_btn_red2", R.drawable.shape_btn_red2);
		int redColorId = ResourceHelper.getColorId(this, "red", R.color.red);

		// When favoured, the button offers to unfollow in gray; otherwise it offers "+关注" in red.
		// The colour is set on the button text and the shape on the surrounding layout.
		if (isFavoured) {
			favouriteButton.setText("取消关注");
			favouriteButton.setTextColor(getResources().getColor(grayColorId));
			favouriteLayout.setBackgroundResource(grayDrawableId);
		} else {
			favouriteButton.setText("+关注");
			favouriteButton.setTextColor(getResources().getColor(redColorId));
			favouriteLayout.setBackgroundResource(redDrawableId);
		}

	}

	private void initTabs() {

		// Any failure while binding the tabs is caught and printed, so onCreate continues without
		// working tabs.
		try {
			tabViews[0] = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_title_view1", R.id.stock_title_view1));

			tabViews[1] = (TextView) findViewById(ResourceHelper.getIdId(this, "stock_title_view2", R.id.stock_title_view2));

			tabViews[0].setOnClickListener(new StockOnClickListener(0));
			tabViews[1].setOnClickListener(new StockOnClickListener(1));
			// Highlights the first tab to match the pager, which opens on page 0.
			selectTab(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the pager to a fixed tab index. Clicks before the first updateViews do nothing because
	 * viewPager is still null.
	 */
	class StockOnClickListener implements View.OnClickListener {
		private int position = 0;

		public StockOnClickListener(int tabIndex) {
			position = tabIndex;
		}

		@Override
		public void onClick(View v) {
			if (viewPager != null) {
				viewPager.setCurrentItem(position);
			}
		}

	}

	@Override
	public void onClick(View v) {

		// Ids are resolved the same way as in findViews so the comparison matches the bound
		// buttons.
		int tradeButtonId = ResourceHelper.getIdId(this, "stock_detail_in_btn", R.id.stock_detail_in_btn);
		int favouriteButtonId = ResourceHelper.getIdId(this, "stock_detail_btn_favourite", R.id.stock_detail_btn_favourite);

		if (v.getId() == tradeButtonId) {
			// Result code 2 is set before leaving for the agreement screen, so it is this
			// activity's result if it closes from there.
			setResult(2);
			AnalyticsHelper.onEvent(this, "MarketPrice");

			if (stockDetail != null) {

				// Without a detail response the request keeps whatever price it already had.
				stockBuyReq.setPriceOfIntent(stockDetail.getLastPrice());
			}
			// Request code 100 routes the agreement screen's answer to onActivityResult.
			nextForResult(AgreementActivity.class, null, null, 100);

		} else if (v.getId() == favouriteButtonId) {
			toggleFavourite();
		}
	}

	private void initViewPager() {
		// The pager and both chart pages are built only once, with the stockDetail present at that
		// time; later calls only reload the minute data.
		if (viewPager == null) {
			viewPager = (ViewPager) findViewById(ResourceHelper.getIdId(this, "stock_detail_pager", R.id.stock_detail_pager));

			pageViews = new ArrayList<View>();

			minuteChart = new MinuteChartPage(this, stockDetail, getRequester());
			minuteView = minuteChart.createView();
			minuteChart.loadMinuteData();

			klineChart = new DailyChartPage(this, stockDetail, getRequester());
			klineView = klineChart.createView();

			pageViews.add(minuteView);
			pageViews.add(klineView);

			viewPager.setAdapter(new ViewPagerAdapter(pageViews));
			viewPager.setCurrentItem(0);
			// A limit of 2 keeps both chart pages alive when swiping between them.
			viewPager.setOffscreenPageLimit(2);
			viewPager.setOnPageChangeListener(new StockDetailPageListener(this));

			LinearLayout chartTimeLayout = (LinearLayout) minuteView.findViewById(ResourceHelper.getIdId(this, "chartTime_layout", R.id.chartTime_layout));
			// The time row inside the minute page is forced visible here.
			chartTimeLayout.setVisibility(View.VISIBLE);

			// The order-book rows live inside the minute page view, not the activity layout, so
			// they are looked up through minuteView.
			bidPx1View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_bidPx1", R.id.stock_detail_txt_bidPx1));

			bidPx2View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_bidPx2", R.id.stock_detail_txt_bidPx2));

			bidPx3View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_bidPx3", R.id.stock_detail_txt_bidPx3));

			bidPx4View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_bidPx4", R.id.stock_detail_txt_bidPx4));

			bidPx5View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_bidPx5", R.id.stock_detail_txt_bidPx5));

			offerPx1View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_offerPx1", R.id.stock_detail_txt_offerPx1));

			offerPx2View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_offerPx2", R.id.stock_detail_txt_offerPx2));

			offerPx3View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_offerPx3", R.id.stock_detail_txt_offerPx3));

			offerPx4View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_offerPx4", R.id.stock_detail_txt_offerPx4));

			offerPx5View = (TextView) minuteView.findViewById(ResourceHelper.getIdId(this, "stock_detail_txt_offerPx5", R.id.stock_detail_txt_offerPx5));
		} else {
			minuteChart.loadMinuteData();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removes this activity's receiver action, keyed by class name, from PollingService while
		// it is stopped; onRestart adds it back.
		PollingService.deleteReceiverAction(getClass().getName());
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		PollingService.addReceiverAction(getClass().getName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both the agreement screen and the buy screen use request code 100, so their results both
		// arrive here.
		if (requestCode == 100) {

			// Result 2 closes this screen. Result 3 opens the buy screen with the same request,
			// and its result comes back to this branch as well.
			if (resultCode == 2) {
				finish();
			}

			if (resultCode == 3) {
				nextForResult(StockBuyActivity.class, new String[] { "stockBuy" }, new Serializable[] { stockBuyReq }, 100);
			}

		}
	}

	final void updateTradeButton() {

		// Trading is enabled during continuous auction hours or when the test flag is set;
		// otherwise the button is gray and disabled.
		if (TradeTimeUtil.isContinuousAuctionHours(getUserSession()) || Contants.IS_TEST) {
			tradeButton.setBackgroundResource(ResourceHelper.getDrawableId(this, "shape_btn_red", R.drawable.shape_btn_red));
			tradeButton.setText("点击参买");
			tradeButton.setEnabled(true);

		} else {
			tradeButton.setBackgroundResource(ResourceHelper.getDrawableId(this, "shape_btn_sell_gray", R.drawable.shape_btn_sell_gray));
			tradeButton.setText("非交易时间");
			tradeButton.setEnabled(false);
		}

		// Runs after the block above, so it overrides it: a zero open or last price marks the
		// stock as suspended. This applies only outside test mode and when
		// TradeTimeUtil.isBefore0926 returns false.
		if (stockDetail != null && (stockDetail.getOpenPrice() == 0 || stockDetail.getLastPrice() == 0) && !Contants.IS_TEST && !TradeTimeUtil.isBefore0926()) {
			tradeButton.setBackgroundResource(ResourceHelper.getDrawableId(this, "shape_btn_sell_gray", R.drawable.shape_btn_sell_gray));
			tradeButton.setText("停牌");
			tradeButton.setEnabled(false);
		}
	}
}

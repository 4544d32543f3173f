/*
 * Shows one stock order position and lets the user sell it, open an extension request or cancel
 * one. onReload reads the StockOrder from the intent and fetches its detail. StockDetailCallback
 * stores the reply in orderDetail, then calls bindMainOrder (which ends in refreshOrderViews) and
 * then updateSellButton. While the order has no sell orders, each quote list passed to
 * onStockListLoaded recomputes the floating profit and stores the matching stock in currentStock,
 * which sellStock and updateSellButton read. Button clicks go through onClick to sellStock,
 * StockDelayActivity or cancelExtension, whose callbacks close or reload the screen.
 */
package com.mitavo.app.view.stock.order.stat2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.stocksell.StockSellReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.entity.response.stockorderdetail.BuyOrder;
import com.mitavo.app.entity.response.stockorderdetail.MainOrder;
import com.mitavo.app.entity.response.stockorderdetail.SellOrder;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetail;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetailResponse;
import com.mitavo.app.entity.response.stockorderdetail.WfdScheme;
import com.mitavo.app.utils.ArithmeticUtil;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.NumberFormatUtil;
import com.mitavo.app.utils.PriceChangeHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StockQuoteInfo;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.TradeTimeUtil;
import com.mitavo.app.view.stock.buy.StockDelayActivity;
import com.mitavo.app.ui.dialog.DialogBuilder;

import java.io.Serializable;
import java.util.List;

//持仓明细
public class OrderDetailActivity extends BaseOrderDetailActivity implements View.OnClickListener {
	private ImageView showArrowImage;

	private TextView stockNameText;
	private TextView mainOrderNoText;
	private TextView partnerText;
	private TextView investorText;
	private TextView amountText;
	private TextView marginText;
	private TextView buyQuantityText;
	private TextView stopLossText;
	private TextView holdingDaysText;
	private TextView terminatedTimeText;
	private TextView statusText;
	private TextView buyPriceText;
	private TextView sellPriceText;
	private TextView buyReasonText;
	private TextView sellReasonText;
	private TextView buyTimeText;
	private TextView sellTimeText;
	private TextView investorProfitText;
	private TextView partnerProfitText;
	private TextView profitPercentText;
	private TextView sellButton;
	private TextView delayButton;
	private LinearLayout showLayout;
	private LinearLayout showButton;
	private LinearLayout buyLayout;
	private LinearLayout sellLayout;
	private View splitView;
	/**
	 * Read from the intent extras under "stockOrder" on every onReload; StockDetailCallback also
	 * reads it to build the stock it registers for polling.
	 */
	StockOrder stockOrder;
	/**
	 * Cached by bindMainOrder. onClick reads its extension status and passes it to
	 * StockDelayActivity, so the delay button needs a bound detail.
	 */
	StockOrderDetail stockOrderDetail;
	/**
	 * Matching quote from the latest stock list; null until one arrives. While it is null,
	 * sellStock uses the order's own price and updateSellButton skips the "2070" check.
	 */
	private Stock currentStock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceHelper.getLayoutId(this, "stock_order_stat2_detail", R.layout.stock_order_stat2_detail));
		super.setTitleWithLeftButton("交易详情", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		// Views must be found before setupContent and the first fetch, because the callbacks write
		// straight into these fields.
		initButtons();
		setupContent();
		onReload();
	}

	@Override
	protected void loadData(boolean showProgress) {
        // Every reload refetches the whole order detail rather than patching the
        // current views.
        onReload();
    }
	
	@Override
	protected void onStockListLoaded(List<Stock> stockList) {
		super.onStockListLoaded(stockList);
		
		// Quotes can arrive before the first detail reply; nothing is computed until orderDetail
		// is set.
		if (orderDetail == null) {
			return;
		}
		
		StockOrderDetailResponse response = orderDetail;
		// Only an open position (no sell orders) gets live profit; otherwise the figures from
		// refreshOrderViews stay.
		if (StringUtils.isEmpty(response.getResponse().getSellOrders())) {
			
			// A stock matches only when both code and market agree; if none matches, currentStock
			// keeps its earlier value.
			for (final Stock stock : stockList) {
				if (stock.getStockCode().equals(stockOrder.getStockCode()) 
						&& stock.getStockMarket() == stockOrder.getStockMarket()) {
					currentStock = stock;
					break;
				}
			}
			
			// This local shadows the orderDetail field and holds the inner detail object.
			StockOrderDetail orderDetail = response.getResponse();
			BuyOrder buyOrder = orderDetail.getBuyOrder();
			MainOrder mainOrder = orderDetail.getMainOrder();
			double partnerRatio = mainOrder.getPartnerRatio();
			double investorRatio = mainOrder.getInvestorRatio();
			double currentPrice = currentStock.getPrice();

			// Cost basis. When it is zero there is nothing to compare against, so all three profit
			// views show "暂无".
			double buyAmount = ArithmeticUtil.multiply(buyOrder.getQuantityOfBuy(), buyOrder.getPriceOfBuy());
			if (buyAmount == 0) {
				profitPercentText.setText("暂无");
				partnerProfitText.setText("暂无");
				investorProfitText.setText("暂无");
			} else {
				double currentValue = ArithmeticUtil.multiply(buyOrder.getQuantityOfBuy(), currentPrice);
				// Example: 1000 shares bought at 10.00 cost 10000; at 11.00 the gain is 1000, and
				// ratios of 0.2 and 0.8 give 200 to the partner and 800 to the investor.
				double totalProfit = ArithmeticUtil.subtract(currentValue, buyAmount);
				double partnerProfit = 0;
				double investorProfit = 0;
				int margin = orderDetail.getWfdSchema().getMargin();
				if (totalProfit > 0) {
					partnerProfit = ArithmeticUtil.multiply(partnerRatio, totalProfit);
					investorProfit = ArithmeticUtil.multiply(investorRatio, totalProfit);
				} else if (Math.abs(totalProfit) > margin) {
					partnerProfit = margin;
					investorProfit = ArithmeticUtil.add(totalProfit, margin);
				} else {
					partnerProfit = totalProfit;
				}

				// Sign and colour come from comparing current value with cost. The amounts are
				// shown as absolute values under that one sign, so the margin-capped 800 appears
				// with the loss sign.
				StockQuoteInfo changeInfo = PriceChangeHelper.buildChangeInfo(this, currentValue, buyAmount);
				profitPercentText.setText(Html.fromHtml("<font color='" + changeInfo.getColorHex() + "'>" + changeInfo.getSign()
						+ NumberFormatUtil.formatTwoDecimals(changeInfo.getChangePercent()) + "%" + "</font>"));
				
				//收益未显示“待结算”时才更新
				if (partnerProfitText.getText().toString().lastIndexOf("待结算") == -1) {
					partnerProfitText.setText(Html.fromHtml("<font color='" + changeInfo.getColorHex() + "'>" + changeInfo.getSign()
							+ NumberFormatUtil.formatTwoDecimals(Math.abs(partnerProfit)) + "</font>"));
					// The investor's figure carries no colour markup, unlike the partner's.
					investorProfitText.setText(Html.fromHtml(changeInfo.getSign() + NumberFormatUtil.formatTwoDecimals(Math.abs(investorProfit))));
				}
			}
		}
	}

	@Override
	protected void onReload() {
			// The "mainOrderId" placeholder in the URL template is replaced with the order id.
			// replaceAll reads the placeholder as a regex, which here has no special characters.
			stockOrder = (StockOrder)getIntent().getExtras().getSerializable("stockOrder");
			String url = SystemDataInterface.STOCK_ORDER_DETAIL_URL.replaceAll("mainOrderId", stockOrder.getOrderId() + "");
			UserToken userToken = super.getUserToken();

			// This progress dialog is dismissed in StockDetailCallback, on success and on failure.
			DialogUtil.showDialog(this, null, "");
			super.getRequester().get(userToken, null, url, new StockDetailCallback(this), false, "");
	}
	
	final void bindMainOrder() {
		// Runs only after StockDetailCallback has accepted orderDetail. Caching the inner detail
		// here is what lets the delay button's click handler work.
		stockOrderDetail = orderDetail.getResponse();
		MainOrder mainOrder = stockOrderDetail.getMainOrder();
		WfdScheme wfdSchema = stockOrderDetail.getWfdSchema();
		
		stockNameText.setText(mainOrder.getStockName() + "（" + mainOrder.getStockCode() + "）");			
		mainOrderNoText.setText(mainOrder.getMainOrderNo());
		partnerText.setText(mainOrder.getPartner());
		investorText.setText(mainOrder.getInvestor());
		terminatedTimeText.setText(mainOrder.getTerminatedTime());
		amountText.setText(wfdSchema.getAmount() + "元");
		marginText.setText(wfdSchema.getMargin() + "元");
		// Stop-loss is held as a fraction: 0.5 prints as "-50.0%", in the double's default string
		// form.
		stopLossText.setText("-" + wfdSchema.getStopLossPer() * 100.0 + "%");
		holdingDaysText.setText(wfdSchema.getHoldingDaysLabel());
		
		refreshOrderViews();
	}
    
    /**
     * Redraws buttons and sections from orderDetail. It first makes every control visible and
     * enabled, because it runs more than once per load (from bindMainOrder and again from
     * updateSellButton) and the branches below only hide or disable. Without this reset, a view
     * hidden for an earlier state would stay hidden. Later blocks override earlier ones:
     * sell-order data first, then statuses 2007–2009, then the status groups and the extension
     * state.
     */
    private void refreshOrderViews() {
    	//委托卖出按钮
		sellButton.setVisibility(View.VISIBLE);
		sellButton.setEnabled(true);
		
		//申请延期按钮
		delayButton.setVisibility(View.VISIBLE);
		delayButton.setEnabled(true);
		
		//卖出
		sellLayout.setVisibility(View.VISIBLE);
		sellLayout.setEnabled(true);
		
		splitView.setVisibility(View.VISIBLE);
		splitView.setEnabled(true);
		
		//买入
		buyLayout.setVisibility(View.VISIBLE);
		buyLayout.setEnabled(true);
		
		StockOrderDetail orderDetail = this.orderDetail.getResponse();
		MainOrder mainOrder = orderDetail.getMainOrder();
		BuyOrder buyOrder = orderDetail.getBuyOrder();
		List<SellOrder> sellOrders = orderDetail.getSellOrders();
		// Only the first sell order is shown; an empty list means there is no sell order.
		SellOrder sellOrder = (StringUtils.isEmpty(sellOrders)) ? null : sellOrders.get(0);
		if(buyOrder != null)
    	{
    		buyQuantityText.setText(buyOrder.getQuantityOfBuy() + "股");
    		buyPriceText.setText(buyOrder.getPriceOfBuy() + "元");
    		buyReasonText.setText(buyOrder.getReasonOfBuyLabel());
    		buyTimeText.setText(buyOrder.getOrderTime());
    	}
		if(sellOrder != null)
    	{
    		sellPriceText.setText(sellOrder.getPriceOfSell() + "元");
    		sellReasonText.setText(sellOrder.getReasonOfSellLabel());
    		sellTimeText.setText(sellOrder.getOrderTime());
    		
    		// A sell order whose price is still zero gets "待结算" in its price and in all three
    		// profit views instead of a computed change.
    		if (sellOrder.getPriceOfSell() == 0) {
        		sellPriceText.setText("待结算");
        		profitPercentText.setText("待结算");
        		partnerProfitText.setText("待结算");
        		investorProfitText.setText("待结算");
        	} else {
        		// For a priced sale, the percentage compares sell price with buy price. The two
        		// amounts are the profits held on the main order, shown as absolute values under
        		// that sign.
        		StockQuoteInfo changeInfo = PriceChangeHelper.buildChangeInfo(this, sellOrder.getPriceOfSell(), buyOrder.getPriceOfBuy());
        		profitPercentText.setText(Html.fromHtml("<font color='" + changeInfo.getColorHex() + "'>" + changeInfo.getSign()
        				+ NumberFormatUtil.formatTwoDecimals(changeInfo.getChangePercent()) + "%" + "</font>"));
        		partnerProfitText.setText(Html.fromHtml("<font color='" + changeInfo.getColorHex() + "'>" + changeInfo.getSign()
        				+ NumberFormatUtil.formatTwoDecimals(Math.abs(mainOrder.getPartnerProfit())) + "</font>"));
        		investorProfitText.setText(Html.fromHtml(changeInfo.getSign() + NumberFormatUtil.formatTwoDecimals(Math.abs(mainOrder.getInvestorProfit()))));
        	}
    		
    		sellButton.setVisibility(View.GONE);
    		delayButton.setVisibility(View.GONE);
    	}
		//无卖出单
		else {
			sellButton.setVisibility(View.VISIBLE);
    		sellButton.setEnabled(true);
    		sellPriceText.setText("暂无");
    		sellReasonText.setText("暂无");
    		sellTimeText.setText("暂无");
    		// With no sell order, the sell button stays available and the sell section is hidden,
    		// with placeholder texts.
    		sellLayout.setVisibility(View.GONE);
		}
		
		String status = mainOrder.getStatus();
		String statusName = mainOrder.getStatusName();
		// Statuses 2007, 2008 and 2009 prefix the status name, hide the sell button and show the
		// sell section with profits pending, overriding the sell-order block above.
		if ("2007".equals(status) || "2008".equals(status) || "2009".equals(status)) {
			statusName = "正在卖出-" + statusName;
			sellButton.setVisibility(View.GONE);
			sellPriceText.setText("暂无");
    		sellReasonText.setText(sellOrder == null ? "暂无" : sellOrder.getReasonOfSellLabel());
    		sellTimeText.setText("暂无");
    		sellLayout.setVisibility(View.VISIBLE);
    		partnerProfitText.setText("待结算");
    		investorProfitText.setText("待结算");
		}
		statusText.setText(statusName);
		
		// These six statuses hide all three action controls. 1001 and 1050 also clear every figure
		// and hide both sections. 2001 keeps only the buy section, with profits pending. 3000–3002
		// show both sections as filled above.
		if ("1001".equals(status) || "1050".equals(status) || "2001".equals(status)
				|| "3000".equals(status) || "3001".equals(status) || "3002".equals(status)) {
			delayButton.setVisibility(View.GONE);
			splitView.setVisibility(View.GONE);
			sellButton.setVisibility(View.GONE);
			if ("1001".equals(status) || "1050".equals(status)) {
	     		profitPercentText.setText("暂无");
	     		buyQuantityText.setText("暂无");
	     		buyPriceText.setText("暂无");
	     		buyTimeText.setText("暂无");
	     		sellPriceText.setText("暂无");
	    		sellReasonText.setText("暂无");
	    		sellTimeText.setText("暂无");
	    		partnerProfitText.setText("暂无");
	     		investorProfitText.setText("暂无");
	     		sellLayout.setVisibility(View.GONE);
	     		buyLayout.setVisibility(View.GONE);
			} else if ("2001".equals(status)) {
	     		profitPercentText.setText("待结算");
	     		sellPriceText.setText("暂无");
	    		sellReasonText.setText("暂无");
	    		sellTimeText.setText("暂无");
	    		partnerProfitText.setText("待结算");
	     		investorProfitText.setText("待结算");
	     		sellLayout.setVisibility(View.GONE);
	     		buyLayout.setVisibility(View.VISIBLE);
			} else if ("3000".equals(status) || "3001".equals(status) || "3002".equals(status)) {
				sellLayout.setVisibility(View.VISIBLE);
	     		buyLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// All other statuses draw the delay button from the extension state, but only when
			// Contants.IS_ZQ is set; otherwise the button and its divider are hidden.
			int extensionStatus = mainOrder.getExtensionStatus();
			
			int whiteDrawable = ResourceHelper.getDrawableId(this, "shape_txt_white", R.drawable.shape_txt_white);
			int grayDrawable = ResourceHelper.getDrawableId(this, "shape_txt_gray2", R.drawable.shape_txt_gray2);
			int whiteColor = ResourceHelper.getColorId(this, "white", R.color.white);
			int blackColor = ResourceHelper.getColorId(this, "black", R.color.black);
			
			if (!Contants.IS_ZQ) {
				delayButton.setVisibility(View.GONE);
				splitView.setVisibility(View.GONE);
			} else {
				delayButton.setVisibility(View.VISIBLE);
				splitView.setVisibility(View.VISIBLE);

				// States 0 and 1 can be acted on only during trading hours or under
				// Contants.IS_TEST: 0 offers an extension and shows the remaining days, 1 offers
				// to cancel it. Outside those hours both fall through to the last branch, a
				// disabled grey button. States 2 and 3 are always disabled grey results.
				if (extensionStatus == 0 && (TradeTimeUtil.isTradingHours(getUserSession()) || Contants.IS_TEST)) {
					delayButton.setText("申请延期（剩" + mainOrder.getRemainExtensionDays() + "天）");
					delayButton.setBackgroundResource(whiteDrawable);
					delayButton.setTextColor(getResources().getColor(blackColor));
					delayButton.setEnabled(true);
				} else if (extensionStatus == 1 && (TradeTimeUtil.isTradingHours(getUserSession()) || Contants.IS_TEST)) {
					delayButton.setText("撤销延期");
					delayButton.setBackgroundResource(whiteDrawable);
					delayButton.setTextColor(getResources().getColor(blackColor));
					delayButton.setEnabled(true);
				} else if (extensionStatus == 2) {
					delayButton.setText("延期成功");
					delayButton.setBackgroundResource(grayDrawable);
					delayButton.setTextColor(getResources().getColor(whiteColor));
					delayButton.setEnabled(false);
				} else if (extensionStatus == 3) {
					delayButton.setText("延期失败");
					delayButton.setBackgroundResource(grayDrawable);
					delayButton.setTextColor(getResources().getColor(whiteColor));
					delayButton.setEnabled(false);
				} else {
					delayButton.setText("申请延期（剩" + mainOrder.getRemainExtensionDays() + "天）");
					delayButton.setBackgroundResource(grayDrawable);
					delayButton.setTextColor(getResources().getColor(whiteColor));
					delayButton.setEnabled(false);
				}
			}
		}
    }
	
	@Override
	protected void initButtons() {
		// Every field below stays null until it is found here. The three clickable views register
		// this activity, and onClick tells them apart by view id.
		super.initButtons();

		showButton = (LinearLayout) this.findViewById(ResourceHelper.getIdId(this, "sos_btn_show", R.id.sos_btn_show));
		showButton.setOnClickListener(this);
		
		showLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "sos_layout_show", R.id.sos_layout_show));
		sellLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "sos_layout_sell", R.id.sos_layout_sell));
		buyLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "sos_layout_buy", R.id.sos_layout_buy));
		
		showArrowImage = (ImageView) findViewById(ResourceHelper.getIdId(this, "sos_img_show", R.id.sos_img_show));
		stockNameText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_stockName", R.id.sos_txt_stockName));
		mainOrderNoText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_mainOrderNo", R.id.sos_txt_mainOrderNo));
		partnerText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_partner", R.id.sos_txt_partner));
		investorText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_investor", R.id.sos_txt_investor));
		amountText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_amount", R.id.sos_txt_amount));
		marginText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_margin", R.id.sos_txt_margin));
		buyQuantityText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_quantityOfBuy", R.id.sos_txt_quantityOfBuy));
		stopLossText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_stopLossPer", R.id.sos_txt_stopLossPer));
		holdingDaysText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_holdingDaysLabel", R.id.sos_txt_holdingDaysLabel));
		terminatedTimeText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_terminatedTime", R.id.sos_txt_terminatedTime));
		statusText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_status", R.id.sos_txt_status));
		buyPriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_priceOfBuy", R.id.sos_txt_priceOfBuy));
		sellPriceText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_priceOfSell", R.id.sos_txt_priceOfSell));
		buyReasonText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_reasonOfBuyLabel", R.id.sos_txt_reasonOfBuyLabel));
		sellReasonText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_reasonOfSellLabel", R.id.sos_txt_reasonOfSellLabel));
		buyTimeText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_buyOrderTime", R.id.sos_txt_buyOrderTime));
		sellTimeText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_sellOrderTime", R.id.sos_txt_sellOrderTime));
		investorProfitText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_investorProfit", R.id.sos_txt_investorProfit));
		partnerProfitText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_partnerProfit", R.id.sos_txt_partnerProfit));
		profitPercentText = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_txt_up", R.id.sos_txt_up));
		
		sellButton = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_btn_sell", R.id.sos_btn_sell));
		sellButton.setOnClickListener(this);
		
		delayButton = (TextView) findViewById(ResourceHelper.getIdId(this, "sos_btn_delay", R.id.sos_btn_delay));
		delayButton.setOnClickListener(this);
		
		splitView = findViewById(ResourceHelper.getIdId(this, "sos_view_split", R.id.sos_view_split));
	}
	
	/**
	 * Does nothing before the first detail reply has been stored.
	 */
	final void updateSellButton() {
		if (orderDetail != null) {
			MainOrder mainOrder = orderDetail.getResponse().getMainOrder();
			
			int sellButtonBackgroundResId = ResourceHelper.getDrawableId(this, "shape_txt_sell_gray", R.drawable.shape_txt_sell_gray);
			int redDrawable = ResourceHelper.getDrawableId(this, "shape_txt_red", R.drawable.shape_txt_red);
			
			//处理卖出按钮
			if (Contants.IS_TEST || mainOrder.isSellable()) {
				sellButton.setBackgroundResource(redDrawable);
				sellButton.setText("点击卖出");
				sellButton.setEnabled(true);
				refreshOrderViews();
			} else {
				if (!TradeTimeUtil.isContinuousAuctionHours(getUserSession())) {
					sellButton.setBackgroundResource(sellButtonBackgroundResId);
					sellButton.setText("点击卖出");
					sellButton.setEnabled(false);
				} else {
					sellButton.setBackgroundResource(sellButtonBackgroundResId);
					sellButton.setText("点击卖出");
					sellButton.setEnabled(false);
				}
			}
			
			//行情存在且，停牌-且不是测试环境的-按钮禁用
			if (currentStock != null) {
				if ("2070".equals(mainOrder.getStatus()) 
						&& (!Contants.IS_TEST && !TradeTimeUtil.isBefore0926())) {
					sellButton.setBackgroundResource(sellButtonBackgroundResId);
					sellButton.setText("停牌");
					sellButton.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Sells the whole position: the quantity is the bought quantity, and the price is the latest
	 * quote, or the order's newPrice when no quote has matched. SellCallback closes the dialog
	 * shown here only on rejection or failure; on success the activity finishes.
	 */
	final void sellStock() {
		DialogUtil.showDialog(this, "", "股票卖出中...");
		String url = SystemDataInterface.MAIN_ORDER_SELL_URL.replaceAll("mainOrderId", stockOrder.getOrderId() + "");
		StockSellReqData body = new StockSellReqData();
		body.setQuantityOfIntent(orderDetail.getResponse().getBuyOrder().getQuantityOfBuy());
		if (currentStock != null) {
			body.setPriceOfIntent(currentStock.getPrice());
		} else {
			body.setPriceOfIntent(stockOrder.getNewPrice());
		}
		UserToken userToken = super.getUserToken();

		super.getRequester().post(userToken, body, url, new SellCallback(this), false, null);
	}
	
	/**
	 * Posts a null body to the cancel URL, with "mainStockOrderId" replaced by the main order id.
	 * CancelExtensionCallback reloads the screen on success.
	 */
	private void cancelExtension(MainOrder mainOrder) {
		String url = SystemDataInterface.CANCEL_STOCKORDEREXTENSION_URL.replaceAll("mainStockOrderId", mainOrder.getMainOrderId() + "");
		
		UserToken userToken = getUserToken();

		getRequester().post(userToken, null, url, new CancelExtensionCallback(this), true, "延期撤销中...");
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == showButton.getId()) { 
			if (showLayout.getVisibility() == View.VISIBLE) {
				showLayout.setVisibility(View.GONE);
				int iconArrowWhiteDownId = ResourceHelper.getDrawableId(this, "icon_arrow_white_down", R.drawable.icon_arrow_white_down);
				showArrowImage.setImageDrawable(getResources().getDrawable(iconArrowWhiteDownId));
			} else {
				showLayout.setVisibility(View.VISIBLE);
				int iconArrowWhiteUpId = ResourceHelper.getDrawableId(this, "icon_arrow_white_up", R.drawable.icon_arrow_white_up);
				showArrowImage.setImageDrawable(getResources().getDrawable(iconArrowWhiteUpId));
			}
		} else if (view.getId() == sellButton.getId()) {
			// Selling always asks first; sellStock runs only from the positive button.
			DialogBuilder builder = new DialogBuilder(this);
			builder.setMessage("是否卖出股票 " + stockOrder.getStockName() + " ?");
			builder.setPositiveButton("确 定", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					sellStock();
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("取 消",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder.createWithIcon(ResourceHelper.getDrawableId(this, "warn", R.drawable.warn)).show();
		} else if (view.getId() == delayButton.getId()) {
			// State 0, during trading hours or under test, opens StockDelayActivity with the whole
			// detail under "orderDetail". State 1 asks before cancelling, with no time check here.
			// Other states do nothing.
			int extensionStatus = stockOrderDetail.getMainOrder().getExtensionStatus();
			if (extensionStatus == 0 && (TradeTimeUtil.isTradingHours(getUserSession()) || Contants.IS_TEST)) {
				next(StockDelayActivity.class, new String[] { "orderDetail" }, new Serializable[] { stockOrderDetail }, false);
			} else if (extensionStatus == 1) {
				DialogBuilder builder = new DialogBuilder(this);
				builder.setMessage("是否撤销延期申请?");
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						cancelExtension(stockOrderDetail.getMainOrder());
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取 消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.createWithIcon(ResourceHelper.getDrawableId(this, "warn", R.drawable.warn)).show();
			}
		}
	}
}

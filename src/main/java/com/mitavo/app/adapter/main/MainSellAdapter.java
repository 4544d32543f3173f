/*
 * List adapter for the main screen's sell orders. setDataList merges a refreshed order list with
 * the previous one, carrying over quotes and a local "selling" state. getView turns each order's
 * status code into a row state, button style and HTML-coloured labels, binds them through
 * BaseTextAdapter.bindRow and wires click handlers. Selling runs from a confirm dialog: the row
 * and order are switched to a selling state locally, then sellOrder posts the request through
 * BaseRepository with a SellOrderCallback. Each bind also registers the row's stock with
 * BasePollingService for quote updates.
 */
package com.mitavo.app.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.request.stocksell.StockSellReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.polling.PollingService;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.ArithmeticUtil;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.PriceChangeHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StockQuoteInfo;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.main.MainActivity;
import com.mitavo.app.view.main.MainStockSellView;
import com.mitavo.app.view.stock.detail.StockDetailActivity;
import com.mitavo.app.view.stock.order.stat2.OrderDetailActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MainSellAdapter extends BaseTextAdapter {

	private UserToken userToken;
	private List<StockOrder> dataList;
	public boolean isNew = true;
	private BaseRepository requester;
	MainStockSellView stockSellView;
	MainActivity activity;

	public MainSellAdapter(MainStockSellView stockSellView,
			BaseRepository requester, MainActivity activity, Context context,
			UserToken userToken, List<StockOrder> dataList) {
		this.stockSellView = stockSellView;
		this.context = context;
		this.activity = activity;
		this.requester = requester;
		this.userToken = userToken;
		this.dataList = dataList;

		// Runs last, after context has been assigned.
		super.initInflater();
	}

	public void setUserToken(UserToken userToken) {
		this.userToken = userToken;
	}

	public List<StockOrder> getDataList() {
		// A null or empty list yields a fresh empty list. Items added to it by callers do not
		// reach the adapter.
		return StringUtils.isEmpty(dataList) ? new ArrayList<StockOrder>() : dataList;
	}

	/**
	 * 设置列表 (并查询此前的列表数据，如果有此数据则更新其状态文本、新价格)
	 */
	public void setDataList(List<StockOrder> dataList) {
		// The merge runs only when both the old and the new list are non-empty; otherwise the new
		// list simply replaces the old one.
		if (!StringUtils.isEmpty(dataList) && !StringUtils.isEmpty(this.dataList)) {
			for (StockOrder order: this.dataList) {
				String stockCode = order.getStockCode();
				int stockMarket = order.getStockMarket();
				String status = order.getStatus();
				
				for (StockOrder newOrder: dataList) {
					String newStockCode = newOrder.getStockCode();
					String newStatus = newOrder.getStatus();
					long newOrderId = newOrder.getOrderId();
					long orderId = order.getOrderId();
					int newStockMarket = newOrder.getStockMarket();
					if (stockCode.equals(newStockCode) && stockMarket == newStockMarket) {
						// Example: the old order with id 7 has status 2001 and the refreshed copy
						// says 2000. The new copy then keeps 2001, its status name and
						// sellable=false. If the server reports 2003, 3000, 3001 or 3002, the
						// server status wins.
						if (orderId == newOrderId &&
							"2001".equals(status) && // 原订单为在售
							!"2003".equals(newStatus) &&
							!"3000".equals(newStatus) &&
							!"3001".equals(newStatus) &&
							!"3002".equals(newStatus)) {
							
							// 保留原订单的在售状态
							newOrder.setStatus(order.getStatus());
							newOrder.setStatusName(order.getStatusName());
							
							newOrder.setSellable(false);
						}
						// Prices are copied for every old/new pair with the same code and market,
						// whatever the order id. When several old orders match, the last one in
						// the old list wins.
						newOrder.setNewPrice(order.getNewPrice());
						newOrder.setOpenPx(order.getOpenPx());
					}
				}
			}
		}
		// Stored by reference; the incoming list's orders have been changed in place above.
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return StringUtils.isEmpty(dataList) ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final StockOrder order = dataList.get(position);

		// A Stock carrying only market and code is registered on every bind, so rows that are
		// shown again are registered again.
		Stock stock = new Stock();
		stock.setStockMarket(order.getStockMarket());
		stock.setStockCode(order.getStockCode());
		BasePollingService.addStockLatest(stock);

		String stockName = order.getStockName();
		
		String amountCon = order.getAmountLabel();
		String holdingDaysCon = order.getHoldingDaysLabel();
		String quantityCon = "数量：" + order.getQuantityOfHold() + "股";

		double stopLossPerDouble = order.getStopLossPer();

		// Example: a stop-loss of 0.5 and assets of 4000 give "保证金：-50.0 / -" followed by 2000
		// formatted by CodecUtil and "元".
		String insuranceCon = "保证金：-" + (stopLossPerDouble * 100.0) + " / -"
				+ CodecUtil.formatTwoDecimals(ArithmeticUtil
						.multiply(stopLossPerDouble, order.getAssetsOfBuy()))
				+ "元";

		String terminationCon = "到期终止：" + order.getTerminationTime();

		String status = order.getStatus();
		int rowState = -1;
	
		String buttonText = order.getStatusName();

		// A new price of 0 or -1 counts as no quote and falls back to the buy price. That makes
		// the computed profit 0 and the colour info compare two equal prices.
		double newPrice = order.getNewPrice() == 0.0
				|| order.getNewPrice() == -1 ? order.getPriceOfBuy() : order
				.getNewPrice();

		int background = ResourceHelper.getDrawableId(activity, "shape_btn_red",
				R.drawable.shape_btn_red);

		String textColor = "";
		// buyCost is the cost at the buy price and currentValue the value at newPrice. For
		// example, 100 shares bought at 10.00 and now at 10.50 give 1000, 1050 and a profit of 50.
		// A non-null server profit takes precedence.
		double buyCost = ArithmeticUtil.multiply(
				order.getQuantityOfHold(), order.getPriceOfBuy());

		double currentValue = ArithmeticUtil.multiply(
				order.getQuantityOfHold(), newPrice);
		// The colour and sign from this price comparison are used for the profit, new-price and
		// buy-price texts.
		StockQuoteInfo info = PriceChangeHelper.buildChangeInfo(activity,
				newPrice, order.getPriceOfBuy());
		double profit = order.getProfit() == null ? ArithmeticUtil.subtract(
				currentValue, buyCost) : order.getProfit().doubleValue();
		
		// Uses the default locale and at most two fraction digits. The formatted string is then
		// passed to CodecUtil.formatTwoDecimals.
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(2);

		String profitCon;

		// Only 2000 or 2003 with sellable set gives rowState 1. Every other branch sets rowState
		// 3, and the final else covers any unlisted status.
		if ("2000".equals(status) || "2003".equals(status)) {
			boolean sellable = order.isSellable();
			// Contants.IS_TEST makes these rows sellable regardless of the order flag.
			if (Contants.IS_TEST) {
				sellable = true;
			}
			if (sellable) {// 是否可出售
				rowState = 1;
				background = ResourceHelper.getDrawableId(activity,
						"shape_btn_orange", R.drawable.shape_btn_orange); // 橙色
			} else {
				rowState = 3;
				background = ResourceHelper.getDrawableId(activity,
						"shape_btn_sell_gray", R.drawable.shape_btn_sell_gray);
			}
			// The amount shown is the absolute profit. The sign and colour come from the price
			// comparison in info, not from the profit's own sign.
			String profitStr = CodecUtil.formatTwoDecimals(format
					.format(Math.abs(profit)));

			profitCon = "<font color='" + info.getColorHex() + "'>"
					+ info.getSign() + profitStr + "</font>";

			textColor = "#FFFFFF";
			// Only this branch replaces the server's status name on the button.
			buttonText = "点击卖出";
		} else if ("1050".equals(status)) {
			profitCon = "<font color='#CECECE'>--</font>";
			rowState = 3;
			background = ResourceHelper.getDrawableId(activity,
					"shape_btn_gray2", R.drawable.shape_btn_gray2);
			textColor = "#C0C0C0";
		} else if("2070".equals(status)){// 停牌
			profitCon = "<font color='#CECECE'>停牌</font>";
			rowState = 3;
			background = ResourceHelper.getDrawableId(activity,
					"shape_btn_gray", R.drawable.shape_btn_gray);
			textColor = "#FFFFFF";
		} else if ("1000".equals(status) || "1001".equals(status)) {
			profitCon = "<font color='#CECECE'>--</font>";
			rowState = 3;
			// 红色
			background = ResourceHelper.getDrawableId(activity,
					"shape_btn_red2", R.drawable.shape_btn_red2);
			textColor = "#de2d2c";
		} else {
			//待结算
			profitCon = "<font color='#C0C0C0'>待结算</font>";
			rowState = 3;
			// 红色
			background = ResourceHelper.getDrawableId(activity,
					"shape_btn_red2", R.drawable.shape_btn_red2); 
			textColor = "#de2d2c";
		}

		String statusStr = "";
		// The 2070 branch (shown as 停牌) shows a dash for the price; all others show the new price
		// or its buy-price fallback.
		if ("2070".equals(status)) {
			statusStr = "<font color='#C0C0C0'>--</font>";
		} else {
			String newPriceStr = CodecUtil.formatTwoDecimals(newPrice);
			statusStr = "<font color='" + info.getColorHex() + "'>"
					+ newPriceStr + "</font>" + "元";
		}
		String buyPriceStr = "";
		if ("1000".equals(status) || "1001".equals(status)) {
			buyPriceStr = "<font color='#C0C0C0'>--</font>";
		} else {
			buyPriceStr = "<font color='" + info.getColorHex() + "'>"
					+ CodecUtil.formatTwoDecimals(order.getPriceOfBuy())
					+ "</font>";
		}
		
		// Passed to bindRow in this order, one entry per text position of the row layout.
		String[] item = new String[] { stockName, amountCon, holdingDaysCon, quantityCon,
				insuranceCon, terminationCon, profitCon, buyPriceStr, statusStr };

		int layoutId = ResourceHelper.getLayoutId(activity,
				"main_sell_item1", R.layout.main_sell_item1);
		View view = super.bindRow(item, position, convertView, parent, layoutId);

		Button button = (Button) view.findViewById(ResourceHelper
				.getIdId(activity, "mainlayout2item1_btn",
						R.id.mainlayout2item1_btn));
		ImageView extensionImg = (ImageView) view.findViewById(ResourceHelper
				.getIdId(activity, "mainlayout2item1_img_extension",
						R.id.mainlayout2item1_img_extension));// 延期图标
		LinearLayout extensionLayout = (LinearLayout) view
				.findViewById(ResourceHelper.getIdId(activity,
						"mainlayout2item1_layout_extension",
						R.id.mainlayout2item1_layout_extension));
		// Values 1 to 3 pick the yan1 to yan3 icon. Any other value leaves the extension layout
		// hidden, and it is hidden again on each bind.
		int extensionStatus = order.getExtensionStatus();
		extensionLayout.setVisibility(View.GONE);// 默认隐藏
		if (extensionStatus == 1) {
			extensionLayout.setVisibility(View.VISIBLE);
			int resId = ResourceHelper.getDrawableId(activity, "yan1",
					R.drawable.yan1);

			extensionImg.setImageDrawable(activity.getResources().getDrawable(resId));
		} else if (extensionStatus == 2) {
			extensionLayout.setVisibility(View.VISIBLE);
			int resId = ResourceHelper.getDrawableId(activity, "yan2",
					R.drawable.yan2);

			extensionImg.setImageDrawable(activity.getResources().getDrawable(resId));
		} else if (extensionStatus == 3) {
			extensionLayout.setVisibility(View.VISIBLE);
			int resId = ResourceHelper.getDrawableId(activity, "yan3",
					R.drawable.yan3);

			extensionImg.setImageDrawable(activity.getResources().getDrawable(resId));
		}
		
		ImageView btnImg = (ImageView) view.findViewById(ResourceHelper
				.getIdId(activity, "mainlayout2item1_btn_img",
						R.id.mainlayout2item1_btn_img));
		
		LinearLayout btnLayout = (LinearLayout) view.findViewById(ResourceHelper
				.getIdId(activity, "mainlayout2item1_btn_layout",
						R.id.mainlayout2item1_btn_layout));
		
		// Rows are recycled, so the button and row listeners are cleared and the button is
		// disabled on each bind. Only rowState 1 wires them up again.
		button.setText(buttonText);
		button.setTextColor(Color.parseColor(textColor));
		button.setEnabled(false);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundResource(background);
		button.setOnClickListener(null);
		view.setOnClickListener(null);
		TextView tipsTv = (TextView) view.findViewById(ResourceHelper.getIdId(
				activity, "activity_main_tooltipframelayout",
				R.id.activity_main_tooltipframelayout));
		// The last row hides its divider line; a recycled row shows it again.
		View lineView = view.findViewById(ResourceHelper.getIdId(activity,
				"mainlayout2item1_view_line",
				R.id.mainlayout2item1_view_line));
		if (position == dataList.size() - 1) {// 最后一个
			lineView.setVisibility(View.GONE);
		} else {
			lineView.setVisibility(View.VISIBLE);
		}

		// Row clicks open OrderDetailActivity. Only rowState 1 also enables the sell button.
		switch (rowState) {
		case 1: {
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					openForResult(OrderDetailActivity.class, order);
				}
			});
			button.setEnabled(true);
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogBuilder builder = new DialogBuilder(context);
					builder.setMessage("是否卖出股票 " + order.getStockName() + " ?");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The confirm step updates the row and the order in place
									// before the request is sent. Status 2001 with sellable=false
									// is what setDataList keeps on refresh unless the server
									// reports one of its listed statuses.
									tipsTv.setVisibility(View.GONE);
									int resId = ResourceHelper.getIdId(
											activity, "mainlayout2item1_txt_up",
											R.id.mainlayout2item1_txt_up);
									TextView statustv = (TextView) view
											.findViewById(resId);// 状态 TextView
									statustv.setText(Html
											.fromHtml("<font color='#C0C0C0'>待结算</font>"));

									// Polling is stopped through PollingService with the value
									// 3000 before the sell request goes out.
									PollingService.stopRefData(3000);
									
									button.setVisibility(View.GONE);
									int loadingAnim = ResourceHelper.getAnimId(
											activity, "u_dialog_loading_animation",
											R.anim.u_dialog_loading_animation);
									Animation circle_anim = AnimationUtils
											.loadAnimation(context, loadingAnim); // 显示loading的anim
									btnImg.setAnimation(circle_anim);
									
									btnImg.setVisibility(View.VISIBLE);
									btnLayout.setVisibility(View.VISIBLE);
									
									order.setStatus("2001");// 在售
									order.setStatusName("正在卖出");
									order.setSellable(false);
									
									// The quantity sent is the quantity of buy, taken through its
									// string form; parseInt throws NumberFormatException if that
									// text is not an integer.
									int buyQuantity = Integer.parseInt(order
											.getQuantityOfBuy() + "");
									// The raw order price is sent here, so a missing quote (0 or
									// -1) is sent as is, unlike the fallback price shown in the
									// row.
									sellOrder(order.getOrderId(), buyQuantity,
											order.getNewPrice(), btnImg);
									dialog.dismiss();
								}
							});

					builder.setNegativeButton("取 消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					builder.createWithIcon(ResourceHelper.getDrawableId(activity,
							"warn", R.drawable.warn)).show();
				}
			});
			break;
		}
		case 2: {
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					openForResult(OrderDetailActivity.class, order);
				}
			});
			break;
		}
		case 3: {
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					openForResult(OrderDetailActivity.class, order);
				}
			});
			break;
		}
		default:
			break;
		}
		
		// The tip is hidden first and shown again only for a non-blank prompt, so recycled rows
		// don't keep an old tip.
		tipsTv.setVisibility(View.GONE);
		
		String prompt = order.getPrompt();
		if (!StringUtils.isEmptyString(prompt, true)) {
			tipsTv.setText(prompt);
			tipsTv.setVisibility(View.VISIBLE);
		}
		
		
		// Every bind restores the plain button and stops the loading animation. The spinner from a
		// confirmed sell therefore lasts only until the row is next bound, after which the row
		// shows the order's current status.
		button.setVisibility(View.VISIBLE);
		btnLayout.setVisibility(View.GONE);
		btnImg.setVisibility(View.GONE);
		btnImg.clearAnimation();
		
		View nameText = view.findViewById(ResourceHelper
				.getIdId(activity, "mainlayout2item1_txt_name",
						R.id.mainlayout2item1_txt_name));
		
		// Opens the stock's detail screen with a StockBuyReqData under "stockBuy". Its intended
		// price is the raw getNewPrice, not the fallback used for display.
		nameText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StockBuyReqData reqData = new StockBuyReqData();
				reqData.setStockMarket(order.getStockMarket());
				reqData.setStockCode(order.getStockCode());
				reqData.setStockName(order.getStockName());
				reqData.setPriceOfIntent(order.getNewPrice());
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("stockBuy", reqData);
				Intent intent = new Intent();
				intent.setClass(context, StockDetailActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				
			}
		});
		
		return view;
	}

	/**
	 * Requires the context to be an Activity, since the cast throws otherwise. The order is passed
	 * as a Serializable under "stockOrder" with request code 111.
	 */
	final void openForResult(Class clazz, StockOrder order) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("stockOrder", order);
		Intent intent = new Intent();
		intent.setClass(context, clazz);
		intent.putExtras(bundle);
		((Activity) context).startActivityForResult(intent, 111);
	}

	final void sellOrder(long orderId, int quantityOfIntent, double priceOfIntent,
			final ImageView statusImg) {
		// replaceAll reads "mainOrderId" as a regex, and since it is plain letters it matches
		// literally; every occurrence is replaced by the id.
		String url = SystemDataInterface.MAIN_ORDER_SELL_URL.replaceAll(
				"mainOrderId", orderId + "");
		StockSellReqData reqData = new StockSellReqData();
		reqData.setQuantityOfIntent(quantityOfIntent);
		reqData.setPriceOfIntent(priceOfIntent);
		// Sends the current userToken, so setUserToken must have been called with a fresh token
		// before the sell. The string is the progress message passed along with the request.
		requester.post(userToken, reqData, url, new SellOrderCallback(this),
				true, "股票卖出确认中...");
	}

}

/*
 * Sets up the buy and sell objection buttons of a stock order detail screen, and sends a tap
 * either to the objection form or to an existing objection's details. orderDetailResponse is not
 * assigned in this class. Once stock data arrives, onStocksReceived calls setupObjectionButtons,
 * which reads the buy order and the first sell order from that response and wires each button by
 * its objection id and order age. A tap calls openObjection with "B" or "S", which opens
 * ObjectionActivity when the objection id is 0 and ObjectionInfoActivity otherwise. onRestart
 * calls the onReload hook, which is empty here.
 */
package com.mitavo.app.view.stock.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stockorderdetail.BuyOrder;
import com.mitavo.app.entity.response.stockorderdetail.SellOrder;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetail;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetailResponse;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.DateUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.stock.BaseStockActivity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseStockOrderDetailActivity extends BaseStockActivity {

	private Button buyObjectionButton;

	private Button sellObjectionButton;



	/**
	 * Whole order detail. Button setup and openObjection read the buy order and only the first
	 * sell order from it, and openObjection passes it as an extra to ObjectionActivity.
	 */
	protected StockOrderDetailResponse orderDetailResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only sellObjectionButton is null-checked below. A missing buyObjectionButton ends the setup through
		// the outer catch in setupObjectionButtons.
		buyObjectionButton = (Button) findViewById(ResourceHelper.getIdId(this, "stockorderdetail_btn_catch1", R.id.stockorderdetail_btn_catch1));
		sellObjectionButton = (Button) findViewById(ResourceHelper.getIdId(this, "stockorderdetail_btn_catch2", R.id.stockorderdetail_btn_catch2));
	}

	@Override
	protected void onBackClick(View v) {
		super.onBackClick(v);
		AnalyticsHelper.onEvent(this, "StockOrderDetailBack");
	}

	/**
	 * A type of "B" handles the buy order and any other value handles the first sell order.
	 * Nothing happens while the response or its payload is null.
	 */
	protected void openObjection(String type) {

		if (orderDetailResponse != null && orderDetailResponse.getResponse() != null) {

			StockOrderDetail orderDetail = orderDetailResponse.getResponse();
			BuyOrder buyOrder = orderDetail.getBuyOrder();
			List<SellOrder> sellOrders = orderDetail.getSellOrders();
			SellOrder sellOrder = null;
			// Only the first sell order is ever used. With none, the sell branch below does
			// nothing.
			if (!StringUtils.isEmpty(sellOrders)) {
				sellOrder = sellOrders.get(0);
			}
			long objectionId = 0;

			if("B".equals(type)){
				objectionId = buyOrder.getObjectionId();
				// An objection id of 0 means none has been filed yet, so the form gets the whole
				// response to show and submit. Otherwise only the ids are passed, as strings, for
				// ObjectionInfoActivity to load the stored objection.
				if (objectionId == 0) {
					AnalyticsHelper.onEvent(this, "ObjectionUpdate");
					String[] keys = new String[] { "stockOrderDetailResponse", "type" };
					Serializable[] values = new Serializable[] { orderDetailResponse, type };
					next(ObjectionActivity.class, keys, values, false);
				} else {
					AnalyticsHelper.onEvent(this, "ObjectionInfo");
					String[] keys = new String[] { "objectionId", "orderId", "type" };
					// For objectionId 42 and buy order 1001 the extras are "42", "1001" and "B",
					// which ObjectionInfoActivity reads with getString.
					Serializable[] values = new Serializable[] { ""+objectionId, "" + buyOrder.getBuyOrderId(), type };
					next(ObjectionInfoActivity.class, keys, values, false);
				}
			} else {
				if (sellOrder != null) {
					objectionId = sellOrder.getObjectionId();
					if (sellOrder.getObjectionId() == 0) {
						AnalyticsHelper.onEvent(this, "SellObjectionUpdate");
						String[] keys = new String[] { "stockOrderDetailResponse", "type" };
						Serializable[] values = new Serializable[] { orderDetailResponse, type };
						next(ObjectionActivity.class, keys, values, false);
					} else {
						AnalyticsHelper.onEvent(this, "SellObjectionInfo");
						String[] keys = new String[] { "objectionId", "orderId", "type" };
						Serializable[] values = new Serializable[] { ""+objectionId, "" + sellOrder.getSellOrderId(), type };
						next(ObjectionInfoActivity.class, keys, values, false);
					}
				}
			}
		}
	}

	/**
	 * Button wiring is tied to stock data arriving rather than to onCreate. setupObjectionButtons
	 * catches its own exceptions, and this catch logs anything that still escapes.
	 */
	@Override
	protected void onStocksReceived(List<Stock> stocks) {

		try {
			setupObjectionButtons();
		} catch (Exception e) {
			if (!StringUtils.isEmpty(e.getMessage(),true)) {
				LogUtils.e(e.getMessage());
			}
		}
	}

	/**
	 * Each reached case enables the button in the same colour. What differs is the click action
	 * and, for a filed objection, the label 已申报. A failed buy date parse is logged and the sell
	 * button is still set up. An exception outside the inner try blocks, such as a null response,
	 * stops setup for both buttons.
	 */
	protected void setupObjectionButtons() {
		try {
			StockOrderDetail order = orderDetailResponse.getResponse();
			BuyOrder buyOrder = order.getBuyOrder();
			if (buyOrder.getObjectionId() == 0) {
				Date date = null;
				try {
					date = DateUtil.formatStringToDate(buyOrder.getOrderTime(), DateUtil.DATE_PATTERN);
					Calendar calendar = Calendar.getInstance();
					// Age of the order in milliseconds, measured back from now. An order time in
					// the future gives a negative value, which falls into the branch that opens
					// the form.
					long elapsedMillis = calendar.getTime().getTime() - date.getTime();
					// an objection can only be filed within 60 minutes after the trade
					if (elapsedMillis > 60 * 60 * 1000) {
						// Past the window the button stays enabled but only shows a toast saying
						// objections are valid within 60 minutes after the trade. An order 61
						// minutes old gives 3,660,000 ms, above the 3,600,000 limit, so this
						// branch runs. At exactly 60 minutes the value is not greater, so the form
						// opens.
						buyObjectionButton.setTextColor(Color.parseColor("#20b1f2"));
						buyObjectionButton.setEnabled(true);
						buyObjectionButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ToastHelper.makeToast(BaseStockOrderDetailActivity.this, "交易后60分钟内有效", 0).show();
							}
						});
					} else {
						buyObjectionButton.setTextColor(Color.parseColor("#20b1f2"));
						buyObjectionButton.setEnabled(true);
						buyObjectionButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openObjection("B");
							}
						});
					}
				} catch (Exception e) {
					if (!StringUtils.isEmpty(e.getMessage(),true)) {
						LogUtils.e(e.getMessage());
					}
				}
			} else {
				// An objection already exists, so the order's age does not matter: the label
				// changes and a tap opens its details.
				buyObjectionButton.setTextColor(Color.parseColor("#20b1f2"));
				buyObjectionButton.setEnabled(true);
				buyObjectionButton.setText("已申报");
				buyObjectionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openObjection("B");
					}
				});
			}
			// The sell button may be absent from the layout. When there are no sell orders, the
			// button is left untouched.
			if (sellObjectionButton != null) {

				List<SellOrder> sellOrders = order.getSellOrders();
				if (!StringUtils.isEmpty(sellOrders)) {
					SellOrder sellOrder = sellOrders.get(0);
					if (sellOrder.getObjectionId() == 0) {
						Date date = null;
						try {
							// Same 60-minute rule as the buy order, applied to the first sell
							// order's time.
							date = DateUtil.formatStringToDate(sellOrder.getOrderTime(), DateUtil.DATE_PATTERN);
							Calendar calendar = Calendar.getInstance();
							long elapsedMillis = calendar.getTime().getTime() - date.getTime();
							if (elapsedMillis > 60 * 60 * 1000) {
								sellObjectionButton.setTextColor(Color.parseColor("#20b1f2"));
								sellObjectionButton.setEnabled(true);
								sellObjectionButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ToastHelper.makeToast(BaseStockOrderDetailActivity.this, "交易后60分钟内有效", 0).show();
									}
								});
							} else {
								sellObjectionButton.setTextColor(Color.parseColor("#20b1f2"));
								sellObjectionButton.setEnabled(true);
								sellObjectionButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										openObjection("S");
									}
								});
							}
						} catch (Exception e) {
							if (!StringUtils.isEmpty(e.getMessage(),true)) {
								LogUtils.e(e.getMessage());
							}
						}
					} else {
						sellObjectionButton.setTextColor(Color.parseColor("#20b1f2"));
						sellObjectionButton.setEnabled(true);
						sellObjectionButton.setText("已申报");
						sellObjectionButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openObjection("S");
							}
						});
					}
				}
			}
		} catch (Exception e) {
			if (!StringUtils.isEmpty(e.getMessage(),true)) {
				LogUtils.e(e.getMessage());
			}
		}
	}

	/**
	 * Called from onRestart when the user comes back to this screen. It is empty here so
	 * subclasses can override it.
	 */
	protected void onReload(){

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		onReload();
	}
}

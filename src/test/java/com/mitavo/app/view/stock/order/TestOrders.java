package com.mitavo.app.view.stock.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.request.stocksell.ObjectionReqData;
import com.mitavo.app.entity.request.stocksell.StockSellReqData;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.entity.response.stock.StockOrderResponse;
import com.mitavo.app.entity.response.stockbuy.WithfundingSchemesResponse;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetail;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetailResponse;
import com.mitavo.app.polling.StockPriceHolder;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.app.view.recharge.TestFunds;
import com.mitavo.app.view.stock.order.stat2.OrderDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Test helper for the order screens: a logged-in user with 5000 charged who holds 100 shares of
 * 招商银行 on a 2-day 5千 scheme (margin 500), bought on the server stand-in as the buy page does.
 */
public final class TestOrders {
	private TestOrders() {
	}

	/** A helper screen of the logged-in user who holds the order. */
	public static BaseActivity holder() {
		TestFunds.user(3, "5000");
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
		buy(a);
		return a;
	}

	/** Buys another such order. */
	public static void buy(BaseActivity a) {
		StockBuyReqData buy = new StockBuyReqData();
		buy.setStockMarket(0);
		buy.setStockCode("600036");
		buy.setStockName("招商银行");
		buy.setWfdSchemeId(JsonUtil.<WithfundingSchemesResponse>fromJson(call(a, null, SystemDataInterface.WFDSCHEMES_URL),
				WithfundingSchemesResponse.class).getResponse().getItems().get(0).getAmounts().get(1).getMargins().get(0).getWfdSchemeId());
		buy.setQuantityOfIntent(100);
		call(a, buy, SystemDataInterface.STOCK_BUY_URL);
	}

	/** The user's newest order of a list, as the sell page gets it ("/holding" or "/settlement"). */
	public static StockOrder order(BaseActivity a, String list) {
		PageReqData page = new PageReqData();
		page.setPageIndex(1);
		page.setPageSize(20);
		return JsonUtil.<StockOrderResponse>fromJson(call(a, page, SystemDataInterface.STOCK_ORDER_URL + list),
				StockOrderResponse.class).getResponse().getItems().get(0);
	}

	public static StockOrderDetailResponse detail(BaseActivity a, long orderId) {
		return JsonUtil.fromJson(call(a, null, SystemDataInterface.STOCK_ORDER_DETAIL_URL.replaceAll("mainOrderId", orderId + "")),
				StockOrderDetailResponse.class);
	}

	/** Sells the whole holding on the server. */
	public static void sell(BaseActivity a, long orderId) {
		StockSellReqData sell = new StockSellReqData();
		sell.setQuantityOfIntent(100);
		call(a, sell, SystemDataInterface.MAIN_ORDER_SELL_URL.replaceAll("mainOrderId", orderId + ""));
	}

	/** Files an objection to the order's buy on the server, as ObjectionActivity does. */
	public static void object(BaseActivity a, long orderId) {
		StockOrderDetail d = detail(a, orderId).getResponse();
		ObjectionReqData req = new ObjectionReqData();
		req.setMainOrderId(orderId);
		req.setMainOrderNo(d.getMainOrder().getMainOrderNo());
		req.setOrderId(d.getBuyOrder().getBuyOrderId());
		req.setOrderTime(d.getBuyOrder().getOrderTime());
		req.setTradeType("B");
		req.setObjectionContent("成交价与行情不符");
		call(a, req, SystemDataInterface.OBJECTION_URL);
	}

	/** The detail screen of the order, as the sell page and the trade history open it. */
	public static OrderDetailActivity detailScreen(StockOrder order) {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("stockOrder", order);
		OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, start).setup().get();
		TestServer.await(() -> ((TextView) a.findViewById(R.id.sos_txt_status)).length() > 0);
		return a;
	}

	/** A price of the order's stock, broadcast to the screens of this class as the polling does. */
	public static void quote(Class<?> screen, StockOrder order, double price) {
		Stock stock = new Stock();
		stock.setStockMarket(order.getStockMarket());
		stock.setStockCode(order.getStockCode());
		stock.setPrice(price);
		StockPriceHolder holder = new StockPriceHolder();
		holder.setStocks(new ArrayList<>(Collections.singletonList(stock)));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(screen.getName()).putExtra("stockPrice", holder));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String call(BaseActivity a, Object data, String url) {
		return TestAccounts.call(a, a.getUserToken(), data, url);
	}
}

/*
 * Checks the trade history screen against two orders on the stub server: one sold and one held.
 * The test waits for both rows to load, then reads each row's texts through a depth-first walk of
 * its views. A quote for the held order updates its row's profit. Clicking a row opens the order
 * detail for a result, and clicking the stock name opens the stock screen.
 */
package com.mitavo.app.view.stock.tradeorders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.stock.detail.StockDetailActivity;
import com.mitavo.app.view.stock.order.TestOrders;
import com.mitavo.app.view.stock.order.stat2.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StockTradeOrdersActivityTest {

	/** The texts of a row's plain TextViews, in layout order, then its status button's. */
	private static List<String> texts(View view, List<String> texts) {
		// Buttons are TextView subclasses, so this check leaves them out; the status button is
		// read on its own through its id.
		if (view instanceof TextView && !(view instanceof Button)) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
		return texts;
	}

	@Test
	public void theHistoryListsEveryOrderWithItsLiveProfitAndOpensItsDetail() {
		TestServer.start();
		BaseActivity h = TestOrders.holder();
		StockOrder sold = TestOrders.order(h, "/holding");
		TestOrders.sell(h, sold.getOrderId());
		// After the first order is sold a new one is bought, so the "/holding" list now yields
		// only the new order.
		TestOrders.buy(h);
		StockOrder held = TestOrders.order(h, "/holding");

		StockTradeOrdersActivity a = Robolectric.buildActivity(StockTradeOrdersActivity.class).setup().get();
		// Both orders arrive in one load, which leaves the page index at 2.
		TestServer.await(() -> a.adapter.getCount() == 2);
		assertEquals(2, a.pageIndex);
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
		// With no view to reuse, getView inflates a fresh row each time, so the row must be
		// fetched again to see later data.
		View row = a.adapter.getView(0, null, list);
		List<String> texts = texts(row, new ArrayList<String>());
		assertEquals("招商银行", texts.get(0));
		assertEquals("5千", texts.get(1));
		assertEquals("2个交易日", texts.get(2));
		// The held order, at row 0, shows its buy price at index 4; index 3 is not checked.
		assertEquals("买入均价: " + held.getPriceOfBuy() + "元", texts.get(4));
		// No quote yet.
		assertEquals("--", texts.get(5));
		assertEquals("持仓中", ((TextView) row.findViewById(R.id.mainlayout2item1_btn)).getText().toString());
		// The sold order at row 1 shows its sell price in the same slot.
		StockOrder settled = TestOrders.order(h, "/settlement");
		texts = texts(a.adapter.getView(1, null, list), new ArrayList<String>());
		assertEquals("卖出价格: " + settled.getPriceOfSell() + "元", texts.get(4));

		// 100 shares held, 1.00 a share above the buy price.
		TestOrders.quote(StockTradeOrdersActivity.class, held, held.getPriceOfBuy() + 1);
		row = a.adapter.getView(0, null, list);
		// 100 shares times 1.00 above the buy price gives +100.00 in the profit slot that held
		// "--".
		assertEquals("+100.00", texts(row, new ArrayList<String>()).get(5));

		row.performClick();
		ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(OrderDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
		// The detail screen is started for a result with request code 111 and gets the order under
		// "stockOrder".
		assertEquals(111, detail.requestCode);
		assertEquals(held.getOrderId(), ((StockOrder) detail.intent.getSerializableExtra("stockOrder")).getOrderId());
		row.findViewById(R.id.mainlayout2item1_txt_name).performClick();
		Intent quote = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(StockDetailActivity.class.getName(), quote.getComponent().getClassName());
		// The stock screen gets the stock's code wrapped in a StockBuyReqData under "stockBuy".
		assertEquals("600036", ((StockBuyReqData) quote.getSerializableExtra("stockBuy")).getStockCode());
	}
}

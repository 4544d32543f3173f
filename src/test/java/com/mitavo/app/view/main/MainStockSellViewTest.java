/*
 * Tests the sell page of the main screen and the ordering of StockOrder. The first test covers the
 * panels shown when logged out and when nothing is held. The second follows a bought share's row
 * through a live price, its detail links and a sale through a confirm dialog, until the holding is
 * gone. The sort test needs no screen. The last test checks that a holdings answer without an item
 * list clears the page. Screens come from MainScreen.launch, and asynchronous loads are waited on
 * with MainScreen.await.
 */
package com.mitavo.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.LoginActivity;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.app.view.stock.detail.StockDetailActivity;
import com.mitavo.app.view.stock.order.stat2.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainStockSellViewTest {

	@Test
	public void panelsForLoggedOutAndForNoHoldings() {
		MainActivity activity = MainScreen.launch();
		View sellPage = activity.sellView.rootView;
		// main_icon2 switches the main pager to the sell page.
		activity.findViewById(R.id.main_icon2).performClick();
		// Logged out, layout1 is shown, and its button leads to the login screen.
		assertEquals(View.VISIBLE, sellPage.findViewById(R.id.sell_layout1).getVisibility());
		sellPage.findViewById(R.id.sell_btn_msg1).performClick();
		assertEquals(LoginActivity.class.getName(), MainScreen.nextStartedClass());

		// A bare BaseActivity serves only to log in a fresh phone account, so the next launch sees
		// a user with no holdings.
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		TestAccounts.loggedIn(base, TestAccounts.newPhone());
		activity = MainScreen.launch();
		final View sell = activity.sellView.rootView;
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		activity.findViewById(R.id.main_icon2).performClick();
		// Holdings arrive asynchronously; layout2 is the panel for a logged-in user without
		// holdings, and it replaces layout1.
		MainScreen.await(() -> sell.findViewById(R.id.sell_layout2).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, sell.findViewById(R.id.sell_layout1).getVisibility());
		sell.findViewById(R.id.sell_btn_msg3).performClick();
		// sell_btn_msg3 moves the pager to page 3; the sell tab is then selected again before
		// sell_btn_msg2 moves it to page 0.
		assertEquals(3, pager.getCurrentItem());
		activity.findViewById(R.id.main_icon2).performClick();
		sell.findViewById(R.id.sell_btn_msg2).performClick();
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void holdingGetsPricesAndIsSoldFromItsRow() {
		BaseActivity base = MainScreen.userWithMoney();
		MainScreen.buy(base, 0, "600000");
		MainActivity activity = MainScreen.launch();
		final MainStockSellView sellView = (MainStockSellView) activity.sellView;
		final ListView list = (ListView) sellView.rootView.findViewById(R.id.pull_listView);
		activity.findViewById(R.id.main_icon2).performClick();
		// The single buy gives exactly one row.
		MainScreen.await(() -> list.getChildCount() == 1);
		// The first holdings on the sell page bring their help once.
		assertEquals("MAIN_NEW_SELL_NAME1", MainScreen.awaitStarted(MainNewHelpActivity.class).getStringExtra("fieldName"));
		final View row = list.getChildAt(0);
		String texts = MainScreen.texts(row);
		// The row shows name, the 5千 amount, the holding period and 100 shares at the start, and
		// the sell action at the end.
		assertTrue(texts, texts.startsWith("浦发银行|5千|2个交易日|数量：100股|"));
		assertTrue(texts, texts.endsWith("|点击卖出"));

		// Live prices go into the holding.
		MainScreen.pollPrices();
		// Waits until the adapter's first holding stores a polled price above zero.
		MainScreen.await(() -> sellView.mainSellListAdapter.getDataList().get(0).getNewPrice() > 0);

		// A row tap opens the order detail carrying the StockOrder; a tap on the name opens the
		// stock detail instead.
		row.performClick();
		Intent detail = MainScreen.nextStarted();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("600000", ((StockOrder) detail.getSerializableExtra("stockOrder")).getStockCode());
		row.findViewById(R.id.mainlayout2item1_txt_name).performClick();
		assertEquals(StockDetailActivity.class.getName(), MainScreen.nextStartedClass());

		// The sell button first asks for confirmation in a dialog that names the stock.
		row.findViewById(R.id.mainlayout2item1_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否卖出股票 浦发银行 ?", ((TextView) confirm.findViewById(R.id.u_dialog_msg)).getText().toString());
		confirm.findViewById(R.id.u_dialog_confirm).performClick();
		// The row reads 待结算 as soon as the sale is confirmed, before the request completes.
		assertEquals("待结算", ((TextView) row.findViewById(R.id.mainlayout2item1_txt_up)).getText().toString());
		// The latest dialog is now the progress dialog, and the test waits for it to close.
		final Dialog progress = ShadowDialog.getLatestDialog();
		MainScreen.await(() -> !progress.isShowing());

		// 3 s later the holdings are asked for again: the order is settled, none is left.
		MainScreen.idleFor(3000);
		MainScreen.await(() -> sellView.rootView.findViewById(R.id.sell_layout2).getVisibility() == View.VISIBLE
				&& list.getAdapter().getCount() == 0);
	}

	/**
	 * Sets only status and sellable, the two fields this ordering test compares on.
	 */
	private static StockOrder order(String status, boolean sellable) {
		StockOrder o = new StockOrder();
		o.setStatus(status);
		o.setSellable(sellable);
		return o;
	}

	@Test
	public void holdingsSortSellableFirstThenHeldThenTheRest() {
		// Expected order for these values: sellable 2000, non-sellable 2000, 1050, 1000, then 3000
		// last, whatever the input order.
		StockOrder sellable = order("2000", true), held = order("2000", false), buying = order("1000", false),
				failed = order("1050", false), settled = order("3000", false);
		List<StockOrder> orders = new ArrayList<>(Arrays.asList(failed, buying, held, settled, sellable));
		Collections.sort(orders);
		assertEquals(Arrays.asList(sellable, held, failed, buying, settled), orders);
		// Every pair, each order with itself included, must compare with opposite signs both ways.
		for (StockOrder x : orders) {
			for (StockOrder y : orders) {
				assertEquals(Integer.signum(x.compareTo(y)), -Integer.signum(y.compareTo(x)));
			}
		}
	}

	@Test
	public void holdingsAnswerWithNoItemListEmptiesTheList() {
		MainScreen.buy(MainScreen.userWithMoney(), 0, "600000");
		MainActivity activity = MainScreen.launch();
		final MainStockSellView sellView = (MainStockSellView) activity.sellView;
		activity.findViewById(R.id.main_icon2).performClick();
		MainScreen.await(() -> sellView.mainSellListAdapter.getCount() == 1);
		// A server may leave an empty list out of its answer.
		new MainStockSellCallback(sellView, new DisplayMetrics()).onSuccess("{\"success\":true,\"response\":{}}");
		// An answer without the list empties the adapter and shows the no-holdings panel.
		assertEquals(0, sellView.mainSellListAdapter.getCount());
		assertEquals(View.VISIBLE, sellView.layout2.getVisibility());
	}
}

/*
 * Drives the settlement page of the main screen end to end. A user with money buys and sells one
 * share before the screen is launched. The test then checks the settled row's text, the badge on
 * the third tab and the count stored with it. It also checks that visiting another tab keeps the
 * badge while showing the third tab clears it, that a row tap opens the order detail, and that a
 * next-page answer without items leaves the row in place.
 */
package com.mitavo.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.stock.order.stat2.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainStockBalanceViewTest {

	@Test
	public void settledOrderIsListedAndBadgesItsTab() {
		BaseActivity base = MainScreen.userWithMoney();
		MainScreen.buyAndSell(base, 0, "600036");
		final MainActivity activity = MainScreen.launch();
		final ListView list = (ListView) activity.balanceView.rootView.findViewById(R.id.pull_listView);
		final TextView tab = (TextView) activity.findViewById(R.id.main_txt_title3);
		String badge = "" + R.drawable.jiesuan3;
		// Loading is asynchronous, so this waits for both the single row and the tab's tag before
		// reading either.
		MainScreen.await(() -> list.getAdapter().getCount() == 1 && tab.getTag() != null);
		String row = MainScreen.texts(list.getAdapter().getView(0, null, list));
		// The pattern expects name, amount, buy and sell prices, a signed result in 元 and the 已结算
		// status, joined by "|".
		assertTrue(row, row.matches("招商银行\\|5千\\|买入：[\\d.]+元 .*\\|卖出：[\\d.]+元 .*\\|[+-]?[\\d.]+元\\|已结算"));

		// A new settlement total marks the 结算 tab until that tab is shown.
		assertEquals(badge, tab.getTag());
		assertEquals(R.drawable.jiesuan3, MainScreen.backgroundOf(activity.findViewById(R.id.main_img3)));
		// One settled order gives a stored count of 1.
		assertEquals(1, activity.getSharedPreferences("TOTAL_COUNT_NAME", 0).getInt("TOTAL_COUNT_NAME", 0));
		activity.findViewById(R.id.main_icon4).performClick();
		// Advances the clock so the other tab's load can run before the settlement list is checked
		// again.
		MainScreen.idleFor(600);
		MainScreen.await(() -> list.getAdapter().getCount() == 1);
		assertEquals(badge, tab.getTag());
		activity.findViewById(R.id.main_icon3).performClick();
		assertNull(tab.getTag());
		assertEquals(R.drawable.jiesuan2, MainScreen.backgroundOf(activity.findViewById(R.id.main_img3)));

		list.getAdapter().getView(0, null, list).performClick();
		Intent detail = MainScreen.awaitStarted(OrderDetailActivity.class);
		assertTrue(detail.hasExtra("stockOrder"));

		// A next page that a server answers with no item list keeps the rows.
		new MainStockBalanceCallback((MainStockBalanceView) activity.balanceView, new DisplayMetrics(), false)
				.onSuccess("{\"success\":true,\"response\":{\"pager\":{\"totalCount\":1}}}");
		// The row count is checked right after the callback, so the answer must be handled
		// synchronously.
		assertEquals(1, list.getAdapter().getCount());
	}
}

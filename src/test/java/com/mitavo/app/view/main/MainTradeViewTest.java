/*
 * Tests the trade feed tab. After the user buys 000651 with market 1, the newest row must be that
 * buy. Its info button opens the stock detail, and its info layout opens the agreement screen with
 * the same stock data. A next-page answer with no item list must leave the row count unchanged.
 */
package com.mitavo.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.mitavo.app.R;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.stock.buy.AgreementActivity;
import com.mitavo.app.view.stock.detail.StockDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTradeViewTest {

	@Test
	public void feedShowsTradesAndBuyRowsLeadToTheStock() {
		BaseActivity base = MainScreen.userWithMoney();
		// The 1 passed here comes back below as the stock market on the agreement screen's
		// StockBuyReqData.
		MainScreen.buy(base, 1, "000651");
		MainActivity activity = MainScreen.launch();
		activity.findViewById(R.id.main_icon4).performClick();
		final ListView list = (ListView) activity.tradeView.rootView.findViewById(R.id.pull_listView);
		MainScreen.await(() -> list.getChildCount() > 0);
		// Newest first: this user's buy, marked as the latest.
		View row = list.getChildAt(0);
		String texts = MainScreen.texts(row);
		// The time may carry a 上交易日 prefix, so the pattern accepts it optionally before hh:mm.
		assertTrue(texts, texts.matches("(上交易日 )?\\d\\d:\\d\\d\\|测试用户\\|买入5千实盘 格力电器 000651\\|最新\\|跟买"));

		row.findViewById(R.id.mainlayout3item_btn_info).performClick();
		Intent detail = MainScreen.nextStarted();
		assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("000651", ((StockBuyReqData) detail.getSerializableExtra("stockBuy")).getStockCode());
		row.findViewById(R.id.mainlayout3item_layout_info).performClick();
		Intent agreement = MainScreen.nextStarted();
		assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals(1, ((StockBuyReqData) agreement.getSerializableExtra("stockBuy")).getStockMarket());

		// A next page that a server answers with no item list keeps the rows.
		int rows = list.getAdapter().getCount();
		new MainTradeCallback((MainTradeView) activity.tradeView, new DisplayMetrics(), false).onSuccess("{\"success\":true,\"response\":{}}");
		assertEquals(rows, list.getAdapter().getCount());
	}
}

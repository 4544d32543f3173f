/*
 * Tests StockDetailActivity for stock 600000 against the local test server, started through the
 * "stockBuy" extra. open builds the screen and waits until its stockDetail field is filled. Each
 * test then checks one concern: the quote, the order book and the trade button as set by trading
 * hours and Contants.IS_TEST; the favourite button against the local table read through
 * StockRepository; and the minute and daily charts receiving data. setUp forces the Asia/Shanghai
 * zone and starts the server before each test. tearDown restores the zone and clears IS_TEST, a
 * static flag that would otherwise carry into later tests.
 */
package com.mitavo.app.view.stock.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Button;

import com.lidroid.xutils.DbUtils;
import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.common.Contants;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockDailyDatasItem;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.entity.response.stock.StockPosition;
import com.mitavo.app.polling.StockPriceHolder;
import com.mitavo.app.ui.chart.ChartTimesView;
import com.mitavo.app.ui.chart.KChartsView;
import com.mitavo.app.utils.CodecUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StockDetailActivityTest {

	/**
	 * Default zone saved in setUp so tearDown can put it back, since TimeZone.setDefault changes
	 * it for the whole JVM.
	 */
	private TimeZone zone;

	@Before
	public void setUp() {
		// a device in China: the minute request sends the local clock
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		TestServer.start();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
		Contants.IS_TEST = false;
	}

	private StockDetailActivity open() {
		StockBuyReqData stock = new StockBuyReqData();
		stock.setStockMarket(0);
		stock.setStockCode("600000");
		stock.setStockName("浦发银行");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class).putExtra("stockBuy", stock);
		final StockDetailActivity activity = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
		// Waits on the field rather than a view, so every test starts with the quote already
		// loaded.
		TestServer.await(() -> activity.stockDetail != null);
		return activity;
	}

	@Test
	public void showsTheQuoteAndTheFiveLevelBookAndTheBuyButtonByTradingHours() {
		final StockDetailActivity activity = open();
		assertEquals(CodecUtil.formatTwoDecimals(activity.stockDetail.getLastPrice()), activity.priceText.getText().toString());
		// The view holds a label line and a value line. Grouping commas and the 亿 unit are
		// stripped, and the value is compared with the raw total divided by 1E8, within 0.006. For
		// example, 1234567890 gives 12.3457, and a shown 12.35 passes.
		String turnover = activity.turnoverText.getText().toString().replaceAll("[,亿]", "");
		assertEquals(activity.stockDetail.getTotalValueTrade() / 1E8, Double.parseDouble(turnover.split("\n")[1]), 0.006);
		StockPosition book = activity.stockDetail.getStockPosition();
		// Non-breaking spaces are turned into plain ones before comparing; the label and the price
		// are separated by three spaces.
		assertEquals("买1   " + book.getBidPx1(), activity.bidPx1View.getText().toString().replace('\u00a0', ' '));
		assertEquals("卖5   " + book.getOfferPx5(), activity.offerPx5View.getText().toString().replace('\u00a0', ' '));
		// each batch of polled prices reloads the quote
		final StockDetail first = activity.stockDetail;
		// An empty batch still counts as a batch. The broadcast action is the activity's class
		// name, and the wait compares by reference until stockDetail is a new object.
		StockPriceHolder holder = new StockPriceHolder();
		holder.setStocks(new ArrayList<Stock>());
		activity.sendBroadcast(new Intent(StockDetailActivity.class.getName()).putExtra("stockPrice", holder));
		TestServer.await(() -> activity.stockDetail != first);

		// no trading day in the session: closed; the test switch opens it
		assertEquals("非交易时间", activity.tradeButton.getText().toString());
		assertFalse(activity.tradeButton.isEnabled());
		// Setting the static flag alone changes nothing shown; updateTradeButton must be called to
		// re-evaluate the button.
		Contants.IS_TEST = true;
		activity.updateTradeButton();
		assertEquals("点击参买", activity.tradeButton.getText().toString());
		assertTrue(activity.tradeButton.isEnabled());
	}

	@Test
	public void togglesTheFavouriteInTheLocalTableAndRecordsTheBrowse() throws Exception {
		StockEntity row = new StockEntity();
		row.setStockMarket(0);
		row.setStockCode("600000");
		row.setStockName("浦发银行");
		row.setHaveFavourite(2);
		// Seeds the row through DbUtils before the screen opens; the button then reads +关注, so
		// haveFavourite 2 is taken as not a favourite.
		DbUtils.create(RuntimeEnvironment.getApplication()).saveOrUpdate(row);
		StockRepository repository = new StockRepository(RuntimeEnvironment.getApplication());

		StockDetailActivity activity = open();
		// Opening the screen alone records the browse; this stock is the first of up to 10 browsed
		// rows.
		assertEquals("600000", repository.queryBrowsedStocks(10).get(0).getStockCode());
		Button favourite = (Button) activity.findViewById(R.id.stock_detail_btn_favourite);
		assertEquals("+关注", favourite.getText().toString());

		// Each click flips both the label and the table, and the table is checked through a
		// separate repository, so the state lives in the database and not only in the view.
		favourite.performClick();
		assertEquals("取消关注", favourite.getText().toString());
		assertEquals("600000", repository.queryFavouriteStocks(1, 10).get(0).getStockCode());
		favourite.performClick();
		assertEquals("+关注", favourite.getText().toString());
		assertTrue(repository.queryFavouriteStocks(1, 10).isEmpty());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theMinuteAndDailyChartsGetTheirData() throws Exception {
		StockDetailActivity activity = open();
		final ChartTimesView minutes = (ChartTimesView) activity.findViewById(R.id.chart_view_time);
		final KChartsView days = (KChartsView) activity.findViewById(R.id.chart_view_k);
		// KChartsView offers no getter for its items, so the private field is read by reflection,
		// while ChartTimesView exposes getItems.
		final Field items = KChartsView.class.getDeclaredField("items");
		items.setAccessible(true);
		// The charts load independently; the wait ends only when each has its data.
		TestServer.await(() -> minutes.getItems() != null && getQuietly(items, days) != null);

		// days arrive oldest first and are drawn newest first
		List<StockDailyDatasItem> daily = (List<StockDailyDatasItem>) items.get(days);
		assertEquals(60, daily.size());
		// Dates are compared as strings, which orders them correctly only if all share one
		// fixed-width format.
		assertTrue(daily.get(0).getDate().compareTo(daily.get(59).getDate()) > 0);
		// Lays out and draws both charts on a 480×300 bitmap; this part passes as long as drawing
		// the loaded data throws nothing.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888));
		minutes.layout(0, 0, 480, 300);
		minutes.draw(canvas);
		days.layout(0, 0, 480, 300);
		days.draw(canvas);
	}

	/**
	 * Wraps the checked IllegalAccessException so that the lambda passed to await can read the
	 * field.
	 */
	private static Object getQuietly(Field field, Object owner) {
		try {
			return field.get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}

/*
 * Tests StockMarketActivity for the index 000001 against the local test server. It covers the
 * index quote, the list of the market's stocks, the start of the polling service, and a pushed
 * price reaching a list row. Nothing is checked until the screen has both its detail and at least
 * one adapter row.
 */
package com.mitavo.app.view.stock.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mitavo.app.TestServer;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.polling.StockPriceHolder;
import com.mitavo.app.utils.CodecUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StockMarketActivityTest {

	/** The number after the label line, without grouping and unit. */
	static double shown(CharSequence text) {
		// Takes the second line of a label/value text and strips commas, 亿 and %, so
		// "label\n1,234.56亿" gives 1234.56. A text without a newline throws
		// ArrayIndexOutOfBoundsException.
		return Double.parseDouble(text.toString().split("\n")[1].replaceAll("[,亿%]", ""));
	}

	@Test
	public void showsTheIndexQuoteAndTheBestStocksWithPolledPrices() {
		TestServer.start();
		StockBuyReqData index = new StockBuyReqData();
		index.setStockMarket(0);
		index.setStockCode("000001");
		index.setStockName("上证指数");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockMarketActivity.class).putExtra("stockBuy", index);
		final StockMarketActivity activity = Robolectric.buildActivity(StockMarketActivity.class, intent).setup().get();
		TestServer.await(() -> activity.stockDetail != null && activity.stockListAdapter.getCount() > 0);

		assertEquals(CodecUtil.formatTwoDecimals(activity.stockDetail.getLastPrice()), activity.priceText.getText().toString());
		assertEquals(activity.stockDetail.getTotalValueTrade() / 1E8, shown(activity.totalValueText.getText()), 0.006);
		// Amplitude is held as a fraction and shown as a percent, so 0.0345 is expected on screen
		// as 3.45.
		assertEquals(activity.stockDetail.getAmplitude() * 100, shown(activity.amplitudeText.getText()), 0.006);

		// the market's best stocks, handed to the price polling
		Stock row = activity.stockListAdapter.getStocks().get(0);
		assertEquals(0, row.getStockMarket());
		boolean polled = false;
		// Scans every service started on the application for BasePollingService, matching by class
		// name.
		for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
			polled |= BasePollingService.class.getName().equals(started.getComponent().getClassName());
		}
		assertTrue(polled);

		// The pushed Stock carries only the code and the price.
		Stock pushed = new Stock();
		pushed.setStockCode(row.getStockCode());
		pushed.setPrice(99.99);
		StockPriceHolder holder = new StockPriceHolder();
		holder.setStocks(new ArrayList<Stock>(Arrays.asList(pushed)));
		activity.sendBroadcast(new Intent(StockMarketActivity.class.getName()).putExtra("stockPrice", holder));
		// The main looper is idled so the broadcast is delivered. The row object itself must then
		// hold 99.99, meaning the screen updates the adapter's own Stock instances.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(99.99, row.getPrice(), 0);
	}
}

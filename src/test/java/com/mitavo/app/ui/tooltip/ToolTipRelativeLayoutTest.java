/*
 * Opens StockBuyActivity for one stock against the local server. It then checks where the fee tip
 * appears and how taps on its row and on the tip itself open and close it.
 */
package com.mitavo.app.ui.tooltip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.view.stock.buy.StockBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToolTipRelativeLayoutTest {

	/**
	 * Uses screen coordinates, so the row and the tip can be compared even though they sit in
	 * different parents.
	 */
	private static int[] onScreen(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return at;
	}

	@Test
	public void feeTipShowsUnderItsRowAndATapClosesIt() {
		TestServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the value is stored before the activity below is built
		// and set up.
		app.getSharedPreferences("buyNewHelp", 0).edit().putBoolean("buyNewHelp", false).commit();
		StockBuyReqData stock = new StockBuyReqData();
		stock.setStockMarket(0);
		stock.setStockCode("600036");
		stock.setStockName("招商银行");
		StockBuyActivity buy = Robolectric.buildActivity(StockBuyActivity.class,
				new Intent(app, StockBuyActivity.class).putExtra("stockBuy", stock)).setup().get();
		View row = buy.findViewById(R.id.wfs_tip_layout);
		ToolTipRelativeLayout layer = (ToolTipRelativeLayout) buy.findViewById(R.id.activity_main_tooltipframelayout);

		row.performClick();
		// Runs 50 ms of the main looper's queued work so that the tip posted by the click is in
		// the layer before its children are counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(1, layer.getChildCount());
		ToolTipView tip = (ToolTipView) layer.getChildAt(0);
		assertEquals("含股票交易手续费、印花税和其他杂费", tip.getText().toString());
		// The tip's left edge must match the row's, and its top must lie exactly at the row's
		// bottom edge.
		assertEquals(onScreen(row)[0], onScreen(tip)[0]);
		assertEquals(onScreen(row)[1] + row.getHeight(), onScreen(tip)[1]);

		// A tap on the tip closes it and tells the screen, so the row opens a new one.
		tip.performClick();
		assertEquals(0, layer.getChildCount());
		row.performClick();
		assertEquals(1, layer.getChildCount());
		// A second tap on the row closes it again.
		row.performClick();
		assertEquals(0, layer.getChildCount());
	}
}

/*
 * Draws ChartTimesView and KChartsView onto a Canvas that records every line and rectangle with
 * its paint colour, then picks out the shapes of one colour and checks their coordinates against
 * numbers worked out from the layout size and the data. Text drawing is ignored. Bounds such as
 * UPER_CHART_BOTTOM and LOWER_CHART_TOP are read after drawing, so the expected values follow
 * whatever the view derived from its size.
 */
package com.mitavo.app.ui.chart;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitavo.app.entity.response.stock.StockDailyDatasItem;
import com.mitavo.app.entity.response.stock.StockDatasItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Where the charts put prices and volumes on the grid. */
@RunWith(RobolectricTestRunner.class)
public class ChartScalingTest {

	/** Records the lines and rectangles drawn, as {x1, y1, x2, y2, colour}. */
	static class RecordingCanvas extends Canvas {
		/**
		 * Shapes are kept in draw order, so an index into a colour-filtered list picks out a
		 * particular segment or bar.
		 */
		final List<float[]> lines = new ArrayList<float[]>();
		final List<float[]> rects = new ArrayList<float[]>();

		@Override
		public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
			lines.add(new float[] { x1, y1, x2, y2, paint.getColor() });
		}

		@Override
		public void drawRect(float left, float top, float right, float bottom, Paint paint) {
			rects.add(new float[] { left, top, right, bottom, paint.getColor() });
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
		}

		/**
		 * Keeps the shapes whose stored colour, cast back to int, equals the colour parsed from
		 * the given string.
		 */
		List<float[]> of(List<float[]> drawn, String colour) {
			List<float[]> list = new ArrayList<float[]>();
			for (float[] d : drawn) {
				if ((int) d[4] == Color.parseColor(colour)) {
					list.add(d);
				}
			}
			return list;
		}
	}

	/**
	 * Only as many values as expected holds are compared, so passing four values skips the colour
	 * at index 4; the tolerance is 0.01 px.
	 */
	private static void assertShape(float[] expected, float[] actual) {
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], actual[i], 0.01);
		}
	}

	@Test
	public void minuteChartCentresThePreviousCloseAndFoldsTheLunchBreak() {
		ChartTimesView view = new ChartTimesView(RuntimeEnvironment.getApplication());
		view.setContext(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 484, 400);
		// Three minutes of data: the open, the last morning minute and the first afternoon minute,
		// with a previous close of 10 and a largest move of 0.5 either way.
		List<StockDatasItem> items = new Gson().fromJson("[{time:'09:31',tradePrice:10,avgPrice:10,tradeQty:100},"
				+ "{time:'11:30',tradePrice:10.5,avgPrice:10.2,tradeQty:400},{time:'13:01',tradePrice:9.5,avgPrice:9.9,tradeQty:200}]",
				new TypeToken<List<StockDatasItem>>() {
				}.getType());
		view.setData(items, 10);
		RecordingCanvas canvas = new RecordingCanvas();
		view.draw(canvas);

		// prevClose ± the largest move fill the upper chart, 2 px inside; x = 3 + 2 px a minute.
		float top = view.UPER_CHART_BOTTOM - view.getUperChartHeight() + 2;
		float bottom = view.UPER_CHART_BOTTOM - 2;
		List<float[]> trade = canvas.of(canvas.lines, "#20b1f2");
		assertEquals(2, trade.size());
		// 11:30 is 120 minutes after 09:30, so x = 3 + 2·120 = 243. With lunch folded, 13:01 is
		// minute 121 at 245. Its start price 10.5 sits at the top and 9.5 at the bottom, because
		// the range is 10 ± 0.5.
		assertShape(new float[] { 243, top, 245, bottom }, trade.get(1));
		List<float[]> average = canvas.of(canvas.lines, "#de2d2c");
		// The average of 10.2 lies 0.2 above the centre on a range of 1, so the first segment ends
		// a fifth of the chart height above the middle.
		assertEquals((top + bottom) / 2 - 0.2f * (bottom - top), average.get(0)[3], 0.01);
		// the largest volume reaches the top of the lower chart
		List<float[]> volume = canvas.of(canvas.lines, "#FF9912");
		assertEquals(3, volume.size());
		// The volume of 400 is the largest, so its bar at the 11:30 x runs from 3 px above the
		// bottom of the 400 px view up to LOWER_CHART_TOP.
		assertShape(new float[] { 243, 400 - 3, 243, view.LOWER_CHART_TOP }, volume.get(1));
	}

	@Test
	public void minuteChartScalesToItsLatestDataFromTheFirstMinuteOn() {
		ChartTimesView view = new ChartTimesView(RuntimeEnvironment.getApplication());
		view.setContext(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 484, 400);
		TypeToken<List<StockDatasItem>> type = new TypeToken<List<StockDatasItem>>() {
		};
		// The first stock moves by 20. If that range were kept, the second stock's lines would be
		// squashed near the centre and the assertion below would fail.
		view.setData(new Gson().<List<StockDatasItem>>fromJson("[{time:'09:31',tradePrice:100,avgPrice:100,tradeQty:100},"
				+ "{time:'09:32',tradePrice:120,avgPrice:110,tradeQty:100}]", type.getType()), 100);
		// Another stock: its first minute lies furthest from its previous close.
		view.setData(new Gson().<List<StockDatasItem>>fromJson("[{time:'09:31',tradePrice:10.5,avgPrice:10.5,tradeQty:100},"
				+ "{time:'09:32',tradePrice:10.2,avgPrice:10.3,tradeQty:100}]", type.getType()), 10);
		RecordingCanvas canvas = new RecordingCanvas();
		view.draw(canvas);

		float top = view.UPER_CHART_BOTTOM - view.getUperChartHeight() + 2;
		// With the range 10 ± 0.5 taken from the second stock alone, its first price of 10.5 must
		// start exactly at the upper edge.
		assertEquals(top, canvas.of(canvas.lines, "#20b1f2").get(0)[1], 0.01);
	}

	@Test
	public void kChartDrawsTheFirstItemAtTheRightEdgeOverTheFullPriceRange() {
		KChartsView view = new KChartsView(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 504, 400);
		// newest first, as DailyDatasCallback hands them on
		List<StockDailyDatasItem> items = new Gson().fromJson(
				"[{date:'20240103',openPx:10,closePx:11,highPx:12,lowPx:10,preClosePx:10,volToday:200000000},"
						+ "{date:'20240102',openPx:11,closePx:10,highPx:11.5,lowPx:10,preClosePx:11,volToday:100000000}]",
				new TypeToken<List<StockDailyDatasItem>>() {
				}.getType());
		view.setItems(items);
		RecordingCanvas canvas = new RecordingCanvas();
		view.draw(canvas);

		// Fewer than 10 items still take a tenth of the width each. The price range runs from the
		// highest high (12) down to the lowest low less a tenth (9).
		float scale = (view.getUperChartHeight() - 2) / 3;
		float y0 = ChartGrid.DEFAULT_AXIS_TITLE_SIZE + 4;
		List<float[]> red = canvas.of(canvas.rects, "#de2d2c");
		List<float[]> green = canvas.of(canvas.rects, "#24B052");
		// Each colour holds one candle and one volume bar, with the candles drawn first, so index
		// 0 is the candle and index 1 the bar.
		assertEquals(2, red.size());
		assertEquals(2, green.size());
		// Close 11 lies 1 below the high of 12 and open 10 lies 2 below it, giving y0 + scale to
		// y0 + 2·scale. The newest item takes the rightmost slot, from 452 to 501; the older
		// candle spans the same prices reversed in the slot to its left.
		assertShape(new float[] { 452, y0 + scale, 501, y0 + 2 * scale }, red.get(0));
		assertShape(new float[] { 402, y0 + scale, 451, y0 + 2 * scale }, green.get(0));
		// volumes against the largest one, coloured by close against the previous close
		assertShape(new float[] { 452, (int) view.LOWER_CHART_TOP, 501, 400 }, red.get(1));
		assertShape(new float[] { 402, (int) (400 - 0.5 * (400 - view.LOWER_CHART_TOP)), 451, 400 }, green.get(1));
	}
}

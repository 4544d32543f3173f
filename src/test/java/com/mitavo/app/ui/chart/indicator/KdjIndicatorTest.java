/*
 * Checks KdjIndicator's k, d and j series against values worked by hand for three days of data.
 */
package com.mitavo.app.ui.chart.indicator;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitavo.app.entity.response.stock.StockDailyDatasItem;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class KdjIndicatorTest {

	@SuppressWarnings("unchecked")
	private static List<Double> series(KdjIndicator kdj, String name) throws Exception {
		// The series are private lists read by reflection, so renaming those fields breaks this
		// test.
		Field field = KdjIndicator.class.getDeclaredField(name);
		field.setAccessible(true);
		return (List<Double>) field.get(kdj);
	}

	/** Oldest (last) to newest, over the high and low of all days so far, stored newest first. */
	@Test
	public void smoothsTheRsvOverTheRunningRange() throws Exception {
		List<StockDailyDatasItem> items = new Gson().fromJson("[{highPx:11,lowPx:10,closePx:10},"
				+ "{highPx:12,lowPx:9,closePx:11.5},{highPx:10,lowPx:8,closePx:9}]", new TypeToken<List<StockDailyDatasItem>>() {
				}.getType());
		KdjIndicator kdj = new KdjIndicator(items);

		// Traced from the oldest day with starting values of 50: RSV = (9 − 8)/(10 − 8)·100 = 50,
		// which leaves all three at 50. The middle day's running range is 12 to 8, so RSV = 87.5,
		// K = ⅔·50 + ⅓·87.5 = 62.5, D = ⅔·50 + ⅓·62.5 = 325/6 and J = 3K − 2D = 475/6. The newest
		// day repeats this with RSV 50.
		double[][] expected = { { 175 / 3.0, 500 / 9.0, 575 / 9.0 }, { 62.5, 325 / 6.0, 475 / 6.0 }, { 50, 50, 50 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i][0], series(kdj, "k").get(i), 1e-9);
			assertEquals(expected[i][1], series(kdj, "d").get(i), 1e-9);
			assertEquals(expected[i][2], series(kdj, "j").get(i), 1e-9);
		}
	}
}

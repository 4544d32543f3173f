/*
 * Covers the city picker, where the steps of the first test build on each other. Typing pinyin
 * narrows the list, a touch on the letter index shows a letter overlay that hides itself later,
 * and clicking the remaining row returns the city. The second test checks that rows filed under
 * the same letter keep their input order when sorted.
 */
package com.mitavo.app.view.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.utils.ItemComparator;
import com.mitavo.app.utils.MarketInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RechargeChooseCityActivityTest {

	@Test
	public void pinyinSearchThenLetterIndexThenPickReturnsTheCity() {
		TestServer.start();
		TestFunds.user(0, null);
		RechargeChooseCityActivity a = Robolectric.buildActivity(RechargeChooseCityActivity.class).setup().get();
		// cityAdapter is set only once the city list has come back, so its count would not be 21
		// before this wait.
		TestServer.await(() -> a.cityAdapter != null);
		assertEquals(21, a.cityAdapter.getCount());

		((EditText) a.findViewById(R.id.editText)).setText("hang");
		// The pinyin prefix "hang" leaves one of the 21 rows, and the click further down relies on
		// that row being at position 0.
		assertEquals(1, a.cityAdapter.getCount());
		assertEquals("杭州市", ((MarketInfo) a.cityAdapter.getItem(0)).getName());

		// "H" is the 8th of 27 letters; the overlay names the letter of the filtered list's row.
		View index = a.findViewById(R.id.choosecity_list);
		// Worked: splitting the height into 27 equal bands, 7.5/27 lands in the middle of the band
		// at index 7, the eighth letter. Aiming at the middle keeps rounding from slipping into a
		// neighbouring band.
		float y = index.getHeight() * 7.5f / 27;
		long t = SystemClock.uptimeMillis();
		index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("H", a.overlayView.getText().toString());
		assertEquals(View.VISIBLE, a.overlayView.getVisibility());
		// The overlay is hidden by work delayed on the main looper. Advancing looper time by 1500
		// ms runs it, and without this idle the view would still be VISIBLE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(View.GONE, a.overlayView.getVisibility());

		// Row 0 of the filtered list is the Hangzhou row, so the result carries its province and
		// city code with result code 1, the same values the bind test feeds back.
		shadowOf((ListView) a.findViewById(R.id.choosecity_country)).performItemClick(0);
		assertEquals(1, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertEquals("浙江省", result.getStringExtra("province"));
		assertEquals("330100", result.getStringExtra("cityCode"));
	}

	@Test
	public void rowsFiledUnderTheSameLetterKeepTheirOrder() {
		List<MarketInfo> rows = new ArrayList<>();
		for (String name : new String[] {"1号区", "2号区"}) {
			MarketInfo row = new MarketInfo();
			row.setName(name);
			row.setTime("#");
			rows.add(row);
		}
		// Both rows carry "#" as their letter. Collections.sort is stable, so keeping "1号区" first
		// shows that the comparator treats same-letter rows as equal rather than reordering them.
		Collections.sort(rows, new ItemComparator());
		assertEquals("1号区", rows.get(0).getName());
	}
}

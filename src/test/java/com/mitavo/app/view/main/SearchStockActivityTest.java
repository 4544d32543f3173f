/*
 * Tests the stock search screen over four local shares. It covers matching by code, name or
 * initials, the screen's popup keyboard, and opening a picked share, which then shows in the
 * history list. A last test checks that a destroyed search screen can be collected once a second
 * screen has set up its keyboard. Results are read as text rows; market 0 is shown as 沪市 and
 * market 1 as 深市.
 */
package com.mitavo.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mitavo.app.R;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.view.stock.detail.StockDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class SearchStockActivityTest {

	/**
	 * Opens search the way a user does, through the main screen's search button, and builds the
	 * screen from the intent it started.
	 */
	private SearchStockActivity open() {
		MainScreen.localStocks("0,600036,招商银行,ZSYH", "0,600519,贵州茅台,GZMT", "1,000002,万科A,WKA",
				"1,002415,海康威视,HKWS");
		MainActivity main = MainScreen.launch();
		main.findViewById(R.id.main_btn_search1).performClick();
		return Robolectric.buildActivity(SearchStockActivity.class, MainScreen.nextStarted()).setup().get();
	}

	private static String results(SearchStockActivity search) {
		return MainScreen.rows((ListView) search.findViewById(R.id.search_list));
	}

	@Test
	public void typingSearchesByCodeNameOrPinyin() {
		SearchStockActivity search = open();
		EditText edit = (EditText) search.findViewById(R.id.search_edit);
		// Results are checked right after each setText, so the search runs synchronously on text
		// change.
		edit.setText("600036");
		assertEquals("沪市|600036|招商银行\n", results(search));
		edit.setText("茅台");
		assertEquals("沪市|600519|贵州茅台\n", results(search));
		// Lowercase "wka" still finds WKA, and the partial code "0024" matches only 002415.
		edit.setText("wka");
		assertEquals("深市|000002|万科A\n", results(search));
		edit.setText("0024");
		assertEquals("深市|002415|海康威视\n", results(search));
		edit.setText("QQQ");
		assertTrue(results(search).contains("无匹配的搜索结果"));
		// An empty box leaves the result list empty.
		edit.setText("");
		assertEquals("", results(search));
	}

	@Test
	public void customKeyboardTypesAndConfirms() {
		SearchStockActivity search = open();
		EditText edit = (EditText) search.findViewById(R.id.search_edit);
		// The first touch sets the keyboard up, which then opens on touch.
		edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(keyboard.isShowing());
		View keys = keyboard.getContentView();
		// These four key taps produce the six-character code asserted below.
		for (int key : new int[] { R.id.btn_num11, R.id.btn_num10, R.id.btn_num3, R.id.btn_num6 }) {
			keys.findViewById(key).performClick();
		}
		assertEquals("600036", edit.getText().toString());
		assertEquals("沪市|600036|招商银行\n", results(search));

		// After these two keys the results stay the same and the popup keyboard is closed.
		keys.findViewById(R.id.btn_action04).performClick();
		keys.findViewById(R.id.btn_abcaction4).performClick();
		assertEquals("沪市|600036|招商银行\n", results(search));
		assertTrue(!keyboard.isShowing());
	}

	@Test
	public void pickedStockOpensItsDetailAndJoinsTheHistory() {
		SearchStockActivity search = open();
		EditText edit = (EditText) search.findViewById(R.id.search_edit);
		ListView list = (ListView) search.findViewById(R.id.search_list);
		edit.setText("ZSYH");
		// Clicks row 0 through the list so its item click handling runs.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent detail = MainScreen.nextStarted();
		assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("600036", ((StockBuyReqData) detail.getSerializableExtra("stockBuy")).getStockCode());

		// Back from the detail, the history lists the stock; clearing the box shows it too.
		edit.setText("");
		assertEquals("沪市|600036|招商银行\n", MainScreen.rows((ListView) search.findViewById(R.id.search_list2)));
	}

	@Test
	public void aFinishedSearchScreenIsReleasedOnceAnotherHasItsKeyboard() {
		MainScreen.localStocks("0,600036,招商银行,ZSYH");
		// Built directly, without the main screen, since only the keyboard's hold on the activity
		// is tested.
		ActivityController<SearchStockActivity> first = Robolectric.buildActivity(SearchStockActivity.class).setup();
		typeOn(first.get());
		// A weak reference lets the test see whether the first screen can be collected.
		WeakReference<SearchStockActivity> gone = new WeakReference<>(first.get());
		first.pause().stop().destroy();
		// Drops the last strong local reference so only the weak one remains.
		first = null;
		// The second screen sets up its own keyboard; after this the destroyed first screen must
		// no longer be reachable.
		typeOn(Robolectric.buildActivity(SearchStockActivity.class).setup().get());
		// System.gc is only a request, so it is called up to 20 times until the reference clears.
		for (int i = 0; i < 20 && gone.get() != null; i++) {
			System.gc();
		}
		assertNull(gone.get());
	}

	/**
	 * Two touches: the first sets the keyboard up, and the second opens it.
	 */
	private static void typeOn(SearchStockActivity search) {
		View edit = search.findViewById(R.id.search_edit);
		edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
	}
}

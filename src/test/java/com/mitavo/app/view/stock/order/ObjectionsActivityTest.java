/*
 * Tests the list of the user's objections in ObjectionsActivity against the local test server.
 * With one objection filed, the list shows one row that opens ObjectionInfoActivity; with none, it
 * shows the empty view. pageIndex is checked after loading: it is 2 after a page with rows and 1
 * when nothing came back, so it advances only when a page held data.
 */
package com.mitavo.app.view.stock.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.recharge.TestFunds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjectionsActivityTest {

	/**
	 * The pull-to-refresh widget wraps the real ListView, which holds the adapter and the empty
	 * view.
	 */
	private static ListView list(ObjectionsActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
	}

	@Test
	public void theObjectionsAreListedAndARowOpensItsInfo() {
		TestServer.start();
		BaseActivity h = TestOrders.holder();
		long orderId = TestOrders.order(h, "/holding").getOrderId();
		TestOrders.object(h, orderId);
		ObjectionsActivity a = Robolectric.buildActivity(ObjectionsActivity.class).setup().get();
		TestServer.await(() -> a.adapter.getCount() == 1);
		assertEquals(2, a.pageIndex);
		// Builds the first row straight from the adapter, with the list as parent, rather than
		// waiting for layout.
		View row = a.adapter.getView(0, null, list(a));
		String mainOrderNo = TestOrders.detail(h, orderId).getResponse().getMainOrder().getMainOrderNo();
		// The order number is read from the first child of the row's first child, so changing the
		// nesting of the row layout breaks this lookup.
		TextView first = (TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0);
		assertEquals("订单号：" + mainOrderNo, first.getText().toString());
		// The reply marker stays hidden while no reply has come.
		assertEquals(View.GONE, row.findViewById(R.id.stocktradeobjects_txt_replay).getVisibility());

		row.findViewById(R.id.stocktradeobjects_item).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ObjectionInfoActivity.class.getName(), next.getComponent().getClassName());
		// The row hands the objection on, so the info screen shows it without a request.
		ObjectionInfoActivity info = Robolectric.buildActivity(ObjectionInfoActivity.class, next).setup().get();
		// Opened from the list, the info screen shows the main order number after 交易号, whereas
		// from the order detail it shows the buy order id.
		assertEquals("交易号：" + mainOrderNo, ObjectionInfoActivityTest.text(info, R.id.objection_txt_orderId));
		assertEquals("成交价与行情不符", ObjectionInfoActivityTest.text(info, R.id.objectioninfo_txt_objectionContent));
	}

	@Test
	public void noObjectionsShowTheEmptyView() {
		TestServer.start();
		// A user with no funds and, as the empty list confirms, no objections.
		TestFunds.user(0, null);
		ObjectionsActivity a = Robolectric.buildActivity(ObjectionsActivity.class).setup().get();
		TestServer.await(() -> list(a).getEmptyView() != null);
		assertEquals("暂无数据", ((TextView) list(a).getEmptyView()).getText().toString());
		assertEquals(1, a.pageIndex);
	}
}

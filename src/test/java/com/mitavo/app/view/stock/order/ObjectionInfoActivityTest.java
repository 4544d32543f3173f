/*
 * Tests ObjectionInfoActivity, which shows one objection fetched from the local test server. The
 * first test files an objection through TestOrders, opens the order detail screen, and follows its
 * button to the info screen. The second test starts the screen with an objectionId the server does
 * not know and expects the server's answer in the warning view.
 */
package com.mitavo.app.view.stock.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.stock.order.stat2.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjectionInfoActivityTest {

	/**
	 * Package-visible so that ObjectionsActivityTest can reuse it.
	 */
	static String text(BaseActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aFiledObjectionIsFetchedFromTheOrderDetail() {
		TestServer.start();
		BaseActivity h = TestOrders.holder();
		StockOrder order = TestOrders.order(h, "/holding");
		// Filed before the detail screen opens, so the same button that leads to ObjectionActivity
		// when no objection exists leads to the info screen here.
		TestOrders.object(h, order.getOrderId());
		OrderDetailActivity detail = TestOrders.detailScreen(order);
		TestOrders.quote(OrderDetailActivity.class, order, order.getPriceOfBuy());
		detail.findViewById(R.id.sos_btn_catch1).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ObjectionInfoActivity.class.getName(), next.getComponent().getClassName());

		ObjectionInfoActivity a = Robolectric.buildActivity(ObjectionInfoActivity.class, next).setup().get();
		// The content view stays empty until the fetch answers.
		TestServer.await(() -> !text(a, R.id.objectioninfo_txt_objectionContent).isEmpty());
		long buyOrderId = TestOrders.detail(h, order.getOrderId()).getResponse().getBuyOrder().getBuyOrderId();
		assertEquals("交易号：" + buyOrderId, text(a, R.id.objection_txt_orderId));
		assertEquals("异议点：买入价", text(a, R.id.objection_edit_type));
		assertEquals("成交价与行情不符", text(a, R.id.objectioninfo_txt_objectionContent));
		// Only the length is checked: 19 characters fits a yyyy-MM-dd HH:mm:ss time, whose value
		// depends on when the test runs.
		assertEquals(19, text(a, R.id.objectioninfo_txt_objectionSubmitTime).length());
		// The reply comes a minute after the submit.
		assertEquals("", text(a, R.id.objectioninfo_txt_replyContent));
	}

	@Test
	public void anUnknownObjectionShowsTheServersAnswer() {
		TestServer.start();
		// Logs a user in and buys an order; the returned screen is not needed.
		TestOrders.holder();
		// Both ids are passed as strings here.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ObjectionInfoActivity.class).putExtra("objectionId", "999999")
				.putExtra("orderId", "1").putExtra("type", "B");
		ObjectionInfoActivity a = Robolectric.buildActivity(ObjectionInfoActivity.class, start).setup().get();
		TestServer.await(() -> "异议不存在".equals(text(a, R.id.warn_txt_msg)));
	}
}

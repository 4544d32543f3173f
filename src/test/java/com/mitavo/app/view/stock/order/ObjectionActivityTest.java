/*
 * Tests filing an objection to a trade through ObjectionActivity against the local test server.
 * The first test reaches the screen as a user would: from the order detail button after a quote is
 * broadcast. It checks the message for an empty reason, files one, and confirms the server
 * recorded it. The second test starts the screen directly with a sold order and type "S", files
 * against the sell trade, and shows that a second filing on that trade keeps the screen open with
 * the server's refusal. TestOrders supplies the user, the order and the server calls in both.
 */
package com.mitavo.app.view.stock.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetailResponse;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.stock.order.stat2.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
public class ObjectionActivityTest {

	private static String text(ObjectionActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void anObjectionToTheBuyIsFiledFromTheOrderDetail() throws InterruptedException {
		TestServer.start();
		// An order of an earlier day only gets a hint: this one must be of today when it is shown.
		TestServer.clearOf(LocalTime.MIDNIGHT);
		BaseActivity h = TestOrders.holder();
		StockOrder order = TestOrders.order(h, "/holding");
		OrderDetailActivity detail = TestOrders.detailScreen(order);
		// The objection buttons are bound once a quote arrives; the order is of today.
		TestOrders.quote(OrderDetailActivity.class, order, order.getPriceOfBuy());
		// catch1 is the button the test expects to open ObjectionActivity for the buy side. The
		// started Intent is captured and reused, so the screen gets exactly the extras the detail
		// screen sends.
		detail.findViewById(R.id.sos_btn_catch1).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ObjectionActivity.class.getName(), next.getComponent().getClassName());

		ObjectionActivity a = Robolectric.buildActivity(ObjectionActivity.class, next).setup().get();
		// Buy order id read back from the server, which the screen must show after 交易号.
		long buyOrderId = TestOrders.detail(h, order.getOrderId()).getResponse().getBuyOrder().getBuyOrderId();
		assertEquals("交易号：" + buyOrderId, text(a, R.id.objection_txt_orderId));
		assertEquals("异议点：买入价", text(a, R.id.objection_edit_type));
		// Submitting with no reason shows the warning without waiting, so the check runs right
		// after the click with no request made.
		a.findViewById(R.id.objection_btn).performClick();
		assertEquals("请输入您的异议理由", text(a, R.id.warn_txt_msg));

		((TextView) a.findViewById(R.id.objection_edit_content)).setText("成交价与行情不符");
		a.findViewById(R.id.objection_btn).performClick();
		// Waits for the confirmation dialog with the message 异议申报成功; each part of the condition
		// guards the next against a null dialog or view.
		TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_msg) != null
				&& "异议申报成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_msg)).getText().toString()));
		ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_confirm).performClick();
		assertTrue(a.isFinishing());
		// A nonzero objectionId on the buy order shows the server stored the objection.
		assertTrue(TestOrders.detail(h, order.getOrderId()).getResponse().getBuyOrder().getObjectionId() != 0);
	}

	@Test
	public void anObjectionToTheSellNamesTheSellTradeAndASecondOneIsRefused() {
		TestServer.start();
		BaseActivity h = TestOrders.holder();
		long orderId = TestOrders.order(h, "/holding").getOrderId();
		// After all 100 shares are sold, the detail holds a sell order, and its first entry is the
		// trade the screen names.
		TestOrders.sell(h, orderId);
		StockOrderDetailResponse sold = TestOrders.detail(h, orderId);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ObjectionActivity.class).putExtra("stockOrderDetailResponse", sold)
				.putExtra("type", "S");
		ObjectionActivity a = Robolectric.buildActivity(ObjectionActivity.class, start).setup().get();
		assertEquals("交易号：" + sold.getResponse().getSellOrders().get(0).getSellOrderId(), text(a, R.id.objection_txt_orderId));
		assertEquals("异议点：卖出价", text(a, R.id.objection_edit_type));
		((TextView) a.findViewById(R.id.objection_edit_content)).setText("卖出价偏低");
		a.findViewById(R.id.objection_btn).performClick();
		// Any showing dialog with a message ends the wait; its text is not checked here.
		TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_msg) != null);

		// The same trade again: the server's refusal is shown and the form stays.
		ObjectionActivity b = Robolectric.buildActivity(ObjectionActivity.class, start).setup().get();
		((TextView) b.findViewById(R.id.objection_edit_content)).setText("再次申报");
		b.findViewById(R.id.objection_btn).performClick();
		TestServer.await(() -> "该笔交易已申报过异议".equals(text(b, R.id.warn_txt_msg)));
		assertTrue(!b.isFinishing());
	}
}

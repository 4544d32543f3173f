/*
 * Robolectric tests of the order detail screen, each run against the stub server that setUp starts
 * and using the TestOrders helpers to create a holder, orders and detail screens. Each test
 * creates its own held order and opens a screen on it. Prices come either from the polling service
 * started by hand or from TestOrders.quote. Results are checked both on screen and by reading the
 * order back from the server. One test sets the static Contants.IS_TEST flag, and tearDown clears
 * it so it cannot leak into the next test in the same JVM.
 */
package com.mitavo.app.view.stock.order.stat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.entity.response.stockorderdetail.MainOrder;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetail;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetailResponse;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.main.MainActivity;
import com.mitavo.app.view.stock.buy.StockDelayActivity;
import com.mitavo.app.view.stock.order.TestOrders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
	/**
	 * Application whose shadow records the services and activities the screens start, which the
	 * tests read back in order.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Contants.IS_TEST = false;
	}

	/**
	 * Casts the view to TextView, so an id that is missing or names another kind of view fails
	 * with an exception rather than an assertion.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Works only right after the click that opened the confirmation dialog, since it reads
	 * whichever dialog is latest; a progress dialog shown in between would be checked instead.
	 */
	private static void confirm(String message) {
		assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_msg)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_confirm).performClick();
	}

	@Test
	public void anOpenOrderIsShownWithItsLivePriceAndSold() {
		BaseActivity h = TestOrders.holder();
		StockOrder order = TestOrders.order(h, "/holding");
		OrderDetailActivity a = TestOrders.detailScreen(order);
		assertEquals("招商银行（600036）", text(a, R.id.sos_txt_stockName));
		assertEquals("5000元", text(a, R.id.sos_txt_amount));
		assertEquals("500元", text(a, R.id.sos_txt_margin));
		assertEquals("100股", text(a, R.id.sos_txt_quantityOfBuy));
		assertEquals("持仓中", text(a, R.id.sos_txt_status));
		assertEquals(View.GONE, a.findViewById(R.id.sos_layout_sell).getVisibility());

		// The screen hands the stock to the price polling; the price that comes back drives the P/L.
		// Robolectric hands every receiver the same price holder, which the first one empties: the
		// helper screens' receivers go first.
		BasePollingService.deleteReceiverAction(BaseActivity.class.getName());
		// Robolectric only records started services, so the test takes the polling intent queued
		// by the screen and runs the service itself.
		Intent polling = shadowOf(app).getNextStartedService();
		assertEquals(BasePollingService.class.getName(), polling.getComponent().getClassName());
		Robolectric.buildService(BasePollingService.class, polling).create().startCommand(0, 1);
		// The change text starts as the placeholder "--" and changes only once a polled price has
		// reached the screen.
		TestServer.await(() -> !"--".equals(text(a, R.id.sos_txt_up)));
		assertTrue(text(a, R.id.sos_txt_up).endsWith("%"));

		assertTrue(a.findViewById(R.id.sos_btn_sell).isEnabled());
		a.findViewById(R.id.sos_btn_sell).performClick();
		// The confirmation message embeds the stock's name as it is shown in the stock name field.
		confirm("是否卖出股票 招商银行 ?");
		// A successful sale finishes the screen, switches the main screen to tab index 1 and
		// leaves the server-side status at "3000".
		TestServer.await(a::isFinishing);
		assertEquals(1, MainActivity.currIndex);
		assertEquals("3000", TestOrders.detail(h, order.getOrderId()).getResponse().getMainOrder().getStatus());
	}

	@Test
	public void aGainIsSplitByRatioAndALossFallsOnTheMarginFirst() {
		StockOrder order = TestOrders.order(TestOrders.holder(), "/holding");
		OrderDetailActivity a = TestOrders.detailScreen(order);
		// The quotes below are set relative to the real buy price, so the expected figures depend
		// only on the 100-share quantity and the 500 margin.
		double buy = order.getPriceOfBuy();
		// 100 shares: +1.00 a share is +100, split 0.9 / 0.1.
		TestOrders.quote(OrderDetailActivity.class, order, buy + 1);
		assertEquals("+90.00", text(a, R.id.sos_txt_partnerProfit));
		assertEquals("+10.00", text(a, R.id.sos_txt_investorProfit));
		assertTrue(text(a, R.id.sos_txt_up).startsWith("+"));
		// -300 is within the margin of 500: all on the partner.
		TestOrders.quote(OrderDetailActivity.class, order, buy - 3);
		assertEquals("-300.00", text(a, R.id.sos_txt_partnerProfit));
		// Compared as a number with zero tolerance, so any zero text that parses, such as "0.00"
		// or "+0.00", passes.
		assertEquals(0, Double.parseDouble(text(a, R.id.sos_txt_investorProfit)), 0);
		// -600: the partner loses the margin, the investor the rest.
		TestOrders.quote(OrderDetailActivity.class, order, buy - 6);
		assertEquals("-500.00", text(a, R.id.sos_txt_partnerProfit));
		assertEquals("-100.00", text(a, R.id.sos_txt_investorProfit));
	}

	@Test
	public void anOrderBeingSoldBeforeItsSellOrderIsShown() {
		BaseActivity h = TestOrders.holder();
		StockOrder order = TestOrders.order(h, "/holding");
		OrderDetailActivity a = TestOrders.detailScreen(order);
		// Fetches the real detail from the server, switches its status to "2007" and feeds it to
		// the callback as JSON, as if the server had answered; no request is made.
		StockOrderDetailResponse selling = TestOrders.detail(h, order.getOrderId());
		selling.getResponse().getMainOrder().setStatus("2007");
		new StockDetailCallback(a).onSuccess(JsonUtil.toJson(selling));
		assertEquals("正在卖出-持仓中", text(a, R.id.sos_txt_status));
		// While an order is being sold, the partner's share shows the pending-settlement text
		// instead of a computed figure.
		assertEquals("待结算", text(a, R.id.sos_txt_partnerProfit));
	}

	@Test
	public void aFailedReloadTakesTheSpinnerAway() {
		OrderDetailActivity a = TestOrders.detailScreen(TestOrders.order(TestOrders.holder(), "/holding"));
		// Nothing listens on port 1.
		Contants.SERVER_URL = "http://127.0.0.1:1";
		// Clears earlier toasts so that the await below can only be satisfied by the toast this
		// failed reload shows.
		ShadowToast.reset();
		a.onReload();
		// The loading dialog is up as soon as the reload starts and must be gone once the failure
		// toast has appeared.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestServer.await(() -> ShadowToast.getLatestToast() != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aSoldOrderShowsTheSettledSplitAndNoActions() {
		BaseActivity h = TestOrders.holder();
		StockOrder order = TestOrders.order(h, "/holding");
		// The order is sold on the server before any screen opens; the screen is then built from
		// the order as listed under "/settlement".
		TestOrders.sell(h, order.getOrderId());
		MainOrder settled = TestOrders.detail(h, order.getOrderId()).getResponse().getMainOrder();
		OrderDetailActivity a = TestOrders.detailScreen(TestOrders.order(h, "/settlement"));
		assertEquals("已结算", text(a, R.id.sos_txt_status));
		assertEquals(View.VISIBLE, a.findViewById(R.id.sos_layout_sell).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.sos_btn_sell).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.sos_btn_delay).getVisibility());
		String partner = text(a, R.id.sos_txt_partnerProfit);
		// Compared in absolute value with a 0.001 tolerance, so the sign and rounding of the
		// displayed text do not matter.
		assertEquals(Math.abs(settled.getPartnerProfit()), Math.abs(Double.parseDouble(partner)), 0.001);
		// Later quotes leave the settled figures alone.
		TestOrders.quote(OrderDetailActivity.class, order, order.getPriceOfBuy() * 2);
		assertEquals(partner, text(a, R.id.sos_txt_partnerProfit));
	}

	@Test
	public void sellingAnOrderSoldMeanwhileShowsTheServersAnswer() {
		BaseActivity h = TestOrders.holder();
		StockOrder order = TestOrders.order(h, "/holding");
		OrderDetailActivity a = TestOrders.detailScreen(order);
		// The server sells the order behind the open screen's back, so the screen still offers
		// selling.
		TestOrders.sell(h, order.getOrderId());
		a.findViewById(R.id.sos_btn_sell).performClick();
		confirm("是否卖出股票 招商银行 ?");
		TestServer.await(() -> text(a, R.id.warn_txt_msg).equals("该订单已卖出"));
		// On the server's refusal the answer is shown in the inline warning and the screen stays
		// open.
		assertFalse(a.isFinishing());
	}

	@Test
	public void theExtensionIsAppliedForOnItsPageAndCancelledHere() throws InterruptedException {
		Contants.IS_TEST = true;
		// The server decides an extension applied for at 14:50.
		TestServer.clearOf(LocalTime.of(14, 50));
		BaseActivity h = TestOrders.holder();
		StockOrder order = TestOrders.order(h, "/holding");
		OrderDetailActivity a = TestOrders.detailScreen(order);
		// The label carries the number of days left, here 6.
		assertEquals("申请延期（剩6天）", text(a, R.id.sos_btn_delay));
		a.findViewById(R.id.sos_btn_delay).performClick();
		Intent delay = shadowOf(app).getNextStartedActivity();
		assertEquals(StockDelayActivity.class.getName(), delay.getComponent().getClassName());
		// The extension screen receives the whole order detail under "orderDetail", not just the
		// order id.
		assertEquals(order.getOrderId(), ((StockOrderDetail) delay.getSerializableExtra("orderDetail")).getMainOrder().getMainOrderId());

		// Applies for the extension straight through the server call; the "mainStockOrderId"
		// placeholder in the URL template is replaced with the order id.
		TestOrders.call(h, null, SystemDataInterface.APPLY_STOCKORDEREXTENSION_URL.replaceAll("mainStockOrderId", order.getOrderId() + ""));
		// A fresh screen is needed so that it loads the detail with the pending extension and
		// offers cancelling.
		OrderDetailActivity b = TestOrders.detailScreen(order);
		assertEquals("撤销延期", text(b, R.id.sos_btn_delay));
		b.findViewById(R.id.sos_btn_delay).performClick();
		confirm("是否撤销延期申请?");
		TestServer.await(() -> text(b, R.id.sos_btn_delay).startsWith("申请延期"));
		assertEquals("撤销成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
		// After cancelling, the server's extension status for the order is back to 0.
		assertEquals(0, TestOrders.detail(h, order.getOrderId()).getResponse().getMainOrder().getExtensionStatus());
	}

	@Test
	public void outsideTradingHoursTheExtensionCanBeNeitherAppliedForNorCancelled() throws InterruptedException {
		TestServer.clearOf(LocalTime.of(14, 50));
		BaseActivity h = TestOrders.holder();
		StockOrder order = TestOrders.order(h, "/holding");
		// The logged-in session has no trading day.
		assertFalse(TestOrders.detailScreen(order).findViewById(R.id.sos_btn_delay).isEnabled());
		// The extension is recorded on the server, yet without IS_TEST the screen below keeps the
		// apply label and the disabled button.
		TestOrders.call(h, null, SystemDataInterface.APPLY_STOCKORDEREXTENSION_URL.replaceAll("mainStockOrderId", order.getOrderId() + ""));
		OrderDetailActivity a = TestOrders.detailScreen(order);
		assertEquals("申请延期（剩6天）", text(a, R.id.sos_btn_delay));
		assertFalse(a.findViewById(R.id.sos_btn_delay).isEnabled());
	}
}

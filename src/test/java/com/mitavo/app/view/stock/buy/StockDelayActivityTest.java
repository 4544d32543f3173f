/*
 * Drives the extension screen end to end against the local test server. A user is funded, an order
 * is bought through the same HTTP calls the app makes, and its detail is handed to
 * StockDelayActivity through the "orderDetail" extra. The test then checks the cost shown,
 * confirms, and reads the order back to see the extension recorded. The helpers order and detail
 * share only the activity passed in, whose user token signs each call, so a user must exist before
 * either runs. TestServer.start comes first because every helper call goes to that server.
 */
package com.mitavo.app.view.stock.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.mitavo.app.view.stock.buy.TestStockBuy.dialogText;
import static com.mitavo.app.view.stock.buy.TestStockBuy.text;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.stock.StockOrderResponse;
import com.mitavo.app.entity.response.stockbuy.WithfundingSchemesResponse;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetail;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetailResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.app.view.recharge.TestFunds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
public class StockDelayActivityTest {
	/**
	 * Application context, used only to build the Intent that starts the screen under test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** The detail of a 2-day 5千 order (margin 500) of 100 shares, bought on the server. */
	private static StockOrderDetail order(BaseActivity a) {
		// Token of whatever user is logged in on this activity; every server call below is made as
		// that user.
		UserToken token = a.getUserToken();
		StockBuyReqData buy = TestStockBuy.stock();
		WithfundingSchemesResponse schemes = JsonUtil.fromJson(TestAccounts.call(a, token, null,
				SystemDataInterface.WFDSCHEMES_URL), WithfundingSchemesResponse.class);
		// Picks the scheme id by position: first item, second amount, first margin. The Javadoc
		// reads this as the 5千 amount with margin 500, so reordering the server's scheme list
		// changes what is bought and every figure asserted later.
		buy.setWfdSchemeId(schemes.getResponse().getItems().get(0).getAmounts().get(1).getMargins().get(0).getWfdSchemeId());
		buy.setQuantityOfIntent(100);
		// The buy response is discarded; the order is found again through the holding list below.
		TestAccounts.call(a, token, buy, SystemDataInterface.STOCK_BUY_URL);
		PageReqData page = new PageReqData();
		page.setPageIndex(1);
		page.setPageSize(20);
		// Takes the first row of the first page of 20 as the order just bought, which relies on
		// this user holding only that order or on the list putting the newest first.
		StockOrderResponse holding = JsonUtil.fromJson(TestAccounts.call(a, token, page,
				SystemDataInterface.STOCK_ORDER_URL + "/holding"), StockOrderResponse.class);
		return detail(a, holding.getResponse().getItems().get(0).getOrderId());
	}

	private static StockOrderDetail detail(BaseActivity a, long id) {
		// The URL carries the literal text mainOrderId, which is replaced by the id; replaceAll
		// reads its first argument as a regular expression, and these letters match themselves.
		StockOrderDetailResponse res = JsonUtil.fromJson(TestAccounts.call(a, a.getUserToken(), null,
				SystemDataInterface.STOCK_ORDER_DETAIL_URL.replaceAll("mainOrderId", id + "")), StockOrderDetailResponse.class);
		return res.getResponse();
	}

	@Test
	public void theOfferIsShownAndTheApplyIsAccepted() throws InterruptedException {
		TestServer.start();
		// The server decides an extension applied for at 14:50.
		TestServer.clearOf(LocalTime.of(14, 50));
		// The second argument is the starting balance that the 4491 check further down depends on.
		TestFunds.user(3, "5000");
		// A bare BaseActivity serves only to carry the user token for the server calls.
		StockOrderDetail detail = order(Robolectric.buildActivity(BaseActivity.class).setup().get());
		Intent start = new Intent(app, StockDelayActivity.class).putExtra("orderDetail", detail);
		StockDelayActivity a = Robolectric.buildActivity(StockDelayActivity.class, start).setup().get();
		// Texts are read only after costLayout turns visible, the point the test treats as the
		// offer being loaded.
		TestServer.await(() -> a.costLayout.getVisibility() == View.VISIBLE);
		assertEquals("招商银行 600036", a.nameText.getText().toString());
		assertEquals("5千", a.feeText.getText().toString());
		// Expected cost of 9.0 for two days; the same figure appears in msgText1 and, with two
		// decimals and a currency sign, in moneyText.
		assertEquals("9.0", a.amountText.getText().toString());
		assertEquals("冻结金额9.0元用于申请延期2天", a.msgText1.getText().toString());
		// The time matches the 14:50 given to clearOf above, so the two must change together.
		assertEquals("延期执行时间：今日14:50", a.msgText2.getText().toString());
		assertEquals("¥ 9.00", a.moneyText.getText().toString());
		// 5000 less the margin 500 and the buy fee 9.
		assertTrue(text(a, R.id.sbd_txt_availableBalance).contains("4491"));

		// Confirm sends the apply; the test waits for a dialog whose message starts with 申请成功 and
		// presses its confirm button, after which the screen must be finishing.
		a.findViewById(R.id.sbd_btn_confirm).performClick();
		TestServer.await(() -> dialogText().startsWith("申请成功"));
		ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_confirm).performClick();
		assertTrue(a.isFinishing());
		// Re-reads the order from the server; an extension status of 1 is what this test takes as
		// the extension recorded.
		assertEquals(1, detail(a, detail.getMainOrder().getMainOrderId()).getMainOrder().getExtensionStatus());
	}
}

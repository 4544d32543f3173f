/*
 * Tests the buy agreement screen reached by two routes. From the stock detail it is started for a
 * result: confirming finishes it with code 3, and the detail, given that code, starts the buy
 * screen for a result with the stock and a positive intent price. Started on its own, confirming
 * starts the buy screen directly. Contants.IS_TEST is static, so it is set before each test and
 * cleared after.
 */
package com.mitavo.app.view.stock.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.Contants;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.view.stock.detail.StockDetailActivity;
import com.mitavo.app.view.user.HtmlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
		Contants.IS_TEST = true;
	}

	@After
	public void tearDown() {
		Contants.IS_TEST = false;
	}

	@Test
	public void fromTheStockDetailConfirmReturns3AndTheDetailOpensTheBuyAtTheLastPrice() {
		Intent start = new Intent(app, StockDetailActivity.class).putExtra("stockBuy", TestStockBuy.stock());
		ActivityController<StockDetailActivity> detail = Robolectric.buildActivity(StockDetailActivity.class, start).setup();
		StockDetailActivity d = detail.get();
		// The buy path from the detail needs a loaded quote, so the test waits for both the
		// enabled buy button and a price other than "--".
		TestServer.await(() -> d.findViewById(R.id.stock_detail_in_btn).isEnabled()
				&& !"--".equals(((android.widget.TextView) d.findViewById(R.id.stock_detail_txt_price)).getText().toString()));
		d.findViewById(R.id.stock_detail_in_btn).performClick();
		Intent toAgreement = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(AgreementActivity.class.getName(), toAgreement.getComponent().getClassName());

		AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, toAgreement).setup().get();
		a.findViewById(R.id.sba_btn_protocol).performClick();
		// The protocol button starts HtmlActivity with a type extra rather than opening a page
		// inside the agreement screen.
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("13", page.getStringExtra("type"));
		a.findViewById(R.id.sba_btn_confirm).performClick();
		assertTrue(a.isFinishing());
		assertEquals(3, shadowOf(a).getResultCode());

		// Receiving code 3 with no data replays the agreement's answer into the detail, which then
		// builds the buy request from its own stock state.
		shadowOf(d).receiveResult(toAgreement, 3, null);
		Intent toBuy = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(StockBuyActivity.class.getName(), toBuy.getComponent().getClassName());
		StockBuyReqData req = (StockBuyReqData) toBuy.getSerializableExtra("stockBuy");
		assertEquals("600036", req.getStockCode());
		assertTrue(req.getPriceOfIntent() > 0);
	}

	@Test
	public void fromTheTradeFeedConfirmOpensTheBuyItself() {
		Intent start = new Intent(app, AgreementActivity.class).putExtra("stockBuy", TestStockBuy.stock());
		AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, start).setup().get();
		a.findViewById(R.id.sba_btn_confirm).performClick();
		assertTrue(a.isFinishing());
		Intent toBuy = shadowOf(app).getNextStartedActivity();
		assertEquals(StockBuyActivity.class.getName(), toBuy.getComponent().getClassName());
		// The buy screen receives the same stock request that started the agreement screen.
		assertEquals("招商银行", ((StockBuyReqData) toBuy.getSerializableExtra("stockBuy")).getStockName());
	}
}

/*
 * Tests the buy screen for stock 600036: the choices of scheme, amount and margin; the lots, usage
 * and total that follow the price; the first-time help; the recharge offered on a low balance; and
 * a confirmed order read back from the holding list. open starts the screen with a chosen intent
 * price and waits for its schemes. poll runs the quote service once so a live price arrives, and
 * quote asks the server directly so a test can compare. The help preference and Contants.IS_TEST
 * are set before each test and the flag is cleared after.
 */
package com.mitavo.app.view.stock.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mitavo.app.view.stock.buy.TestStockBuy.dialogText;
import static com.mitavo.app.view.stock.buy.TestStockBuy.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.request.stock.StockReqData;
import com.mitavo.app.entity.request.stock.StockrReqData;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.main.StockListResponse;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.entity.response.stock.StockOrderResponse;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.app.view.recharge.TestFunds;
import com.mitavo.app.view.recharge.stat2.ChargeActivity;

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
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StockBuyActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
		Contants.IS_TEST = true;
		// Marking the help as seen keeps the help screen from starting in every test. The help
		// test clears this to get it back, and commit writes synchronously before the screen reads
		// it.
		app.getSharedPreferences("buyNewHelp", 0).edit().putBoolean("buyNewHelp", false).commit();
	}

	@After
	public void tearDown() {
		Contants.IS_TEST = false;
	}

	/** The buy screen for 招商银行 with this intent price, once the schemes are shown. */
	private StockBuyActivity open(double priceOfIntent) {
		StockBuyReqData req = TestStockBuy.stock();
		req.setPriceOfIntent(priceOfIntent);
		Intent start = new Intent(app, StockBuyActivity.class).putExtra("stockBuy", req);
		StockBuyActivity a = Robolectric.buildActivity(StockBuyActivity.class, start).setup().get();
		// schemesList is filled from the server, and the scheme and amount views are built only
		// after it arrives.
		TestServer.await(() -> a.schemesList != null);
		return a;
	}

	/** Runs the quote polling the screen started, until its price arrives. */
	private void poll(StockBuyActivity a) {
		// Takes the polling intent the screen started, so the service below runs with the screen's
		// own request.
		Intent polling = shadowOf(app).getNextStartedService();
		assertEquals(BasePollingService.class.getName(), polling.getComponent().getClassName());
		// Robolectric hands every receiver the same price holder, which the first one empties (a device
		// copies it per receiver): the helper's screen left open by TestFunds stops listening.
		BasePollingService.deleteReceiverAction(BaseActivity.class.getName());
		// One startCommand runs a single polling pass, and the wait ends once the shown price is
		// no longer "--".
		Robolectric.buildService(BasePollingService.class, polling).create().startCommand(0, 1);
		TestServer.await(() -> !"--".equals(text(a, R.id.wfs_txt_price)));
	}

	/** The server's quote of 招商银行 now. */
	private static Stock quote(Activity a) {
		StockReqData req = new StockReqData();
		StockrReqData item = new StockrReqData();
		item.setStockCode("600036");
		item.setStockMarket(0);
		req.getItems().add(item);
		// The latest-price call is made without a user token.
		StockListResponse res = JsonUtil.fromJson(TestAccounts.call(a, null, req, SystemDataInterface.STOCK_LATEST_PRICE_URL),
				StockListResponse.class);
		// Only one item was asked for, so the first item is that stock.
		return res.getResponse().getItems().get(0);
	}

	/** Quotes move each minute: keeps a test that compares them within one. */
	private static void sameMinute() throws InterruptedException {
		// Sleeps in half-second steps while the second is 45 or later. The test therefore starts
		// with at least 15 seconds left in the minute, so the screen's quote and the direct quote
		// agree.
		while (LocalTime.now().getSecond() >= 45) {
			Thread.sleep(500);
		}
	}

	@Test
	public void schemesAmountsAndLotsFollowTheLivePrice() throws InterruptedException {
		TestFunds.user(3, "5000");
		sameMinute();
		// An intent price of 0 leaves the price at "--" until polling brings one.
		StockBuyActivity a = open(0);
		assertEquals("--", text(a, R.id.wfs_txt_price));
		ViewGroup schemes = (ViewGroup) a.findViewById(R.id.wfs_items_layout);
		assertEquals(2, schemes.getChildCount());
		assertEquals("2个交易日", ((TextView) schemes.getChildAt(0)).getText().toString());
		ViewGroup amounts = (ViewGroup) a.findViewById(R.id.wfs_items_limit);
		// Six amounts, padded with blanks to two rows of five.
		assertEquals(10, amounts.getChildCount());
		// The amount at index 4 is the fifth one, "5万". It is clicked further down to compute the
		// lots.
		assertEquals("5万", ((TextView) amounts.getChildAt(4)).getText().toString());
		assertTrue(text(a, R.id.wfs_txt_availableBalance).contains("5000"));

		poll(a);
		Stock quote = quote(a);
		assertEquals(String.valueOf(quote.getPrice()), text(a, R.id.wfs_txt_price));
		amounts.getChildAt(4).performClick();
		// Worked: lots are 50000 / offer price cut to an integer, then down to a whole hundred. At
		// an offer of 12.6 that is 3968.25 → 3968 → 3900.
		assertEquals((int) (50000 / quote.getOfferPx()) / 100 * 100 + "", text(a, R.id.wfs_txt_msg));
	}

	@Test
	public void lotsUsageAndTotalFollowThePriceAndTheChoice() {
		StockBuyActivity a = open(25);
		// At 25, 2千 buys no lot: greyed and not selectable; the first affordable amount (5千) is chosen.
		ViewGroup amounts = (ViewGroup) a.findViewById(R.id.wfs_items_limit);
		TextView small = (TextView) amounts.getChildAt(0);
		assertEquals(Color.WHITE, small.getCurrentTextColor());
		assertFalse(small.hasOnClickListeners());
		// The chosen amount is shown in red. The greyed 2千 above is white and has no click
		// listener.
		assertEquals(a.getResources().getColor(R.color.red), ((TextView) amounts.getChildAt(1)).getCurrentTextColor());
		// 5000 / 25 = 200 shares, exactly two lots, which spend the whole amount, hence 100%.
		assertEquals("200", text(a, R.id.wfs_txt_msg));
		assertEquals("100%", text(a, R.id.wfs_txt_msg1));
		// Margin 500 (10% of 5千), fee 9 for two days, stop-loss 8%.
		assertEquals("9.00元", text(a, R.id.wfs_txt_fee));
		assertEquals("-8.0%", text(a, R.id.wfs_txt_stopLossPer));
		// Worked: margin 500 + fee 9 = 509.00.
		assertEquals("¥ 509.00", text(a, R.id.wfs_txt_money));

		// A quote: the offer price rules the whole lots (5000 / 12.6 = 396.8 → 300), the usage is their share.
		Stock other = new Stock();
		other.setStockCode("600036");
		// This entry has the same code but market 1 and price 50. The screen shows 12.3, so it
		// matches the quote on both code and market and takes the market-0 entry.
		other.setStockMarket(1);
		other.setPrice(50);
		Stock s = new Stock();
		s.setStockCode("600036");
		s.setStockMarket(0);
		s.setPrice(12.3);
		s.setOfferPx(12.6);
		s.setOpenPx(12.2);
		s.setInitPrice(12.0);
		a.onStocksReceived(Arrays.asList(other, s));
		// The shown price comes from price, while the lot count uses offerPx.
		assertEquals("12.3", text(a, R.id.wfs_txt_price));
		assertEquals("300", text(a, R.id.wfs_txt_msg));
		// Worked: 300 × 12.6 = 3780, and 3780 / 5000 = 75.6%.
		assertEquals("75.6%", text(a, R.id.wfs_txt_msg1));

		// The third margin (1000) plus the fee.
		((ViewGroup) a.findViewById(R.id.wfs_items_bond)).getChildAt(2).performClick();
		// 1000 + 9 = 1009, printed with a thousands separator.
		assertEquals("¥ 1,009.00", text(a, R.id.wfs_txt_money));
	}

	@Test
	public void aPriceNoAmountBuysALotAtShowsTheFirstAmountsCostsAndNoOrder() {
		// At 2000 a share even 10万 buys 50 shares, no lot: margin 200 (10% of 2千) and its fee.
		StockBuyActivity a = open(2000);
		assertEquals("0", text(a, R.id.wfs_txt_msg));
		// With margin 200, the 203.60 total means a fee of 3.60 for this amount.
		assertEquals("¥ 203.60", text(a, R.id.wfs_txt_money));
		// With zero lots the order button is disabled.
		assertFalse(a.findViewById(R.id.wfs_btn_order).isEnabled());
	}

	@Test
	public void firstTimeHelpShowsUntilTappedAway() {
		// Clearing the preference makes the screen start the help on open.
		app.getSharedPreferences("buyNewHelp", 0).edit().clear().commit();
		open(25);
		Intent help = shadowOf(app).getNextStartedActivity();
		assertEquals(StockBuyNewHelpActivity.class.getName(), help.getComponent().getClassName());
		StockBuyNewHelpActivity h = Robolectric.buildActivity(StockBuyNewHelpActivity.class, help).setup().get();
		h.findViewById(R.id.buy_new_img).performClick();
		assertTrue(h.isFinishing());

		open(25);
		// After the help was tapped away, a second open starts no activity, because the seen flag
		// was stored.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void tooLittleBalanceOffersTheRechargeInsteadOfTheOrder() {
		// A 100 yuan balance is below the 509 that the default choice at 25 costs (margin 500 +
		// fee 9).
		TestFunds.user(3, "100");
		StockBuyActivity a = open(25);
		a.findViewById(R.id.wfs_btn_order).performClick();
		TestServer.await(() -> dialogText().equals("您的账户余额不足，请先完成充值，谢谢"));
		// The low-balance dialog replaces the order popup rather than showing alongside it.
		assertFalse(a.orderPopup.isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_confirm).performClick();
		assertEquals(ChargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void confirmedOrderIsCreatedWithTheChosenSchemeAtTheQuotedPrice() {
		TestFunds.user(3, "5000");
		StockBuyActivity a = open(0);
		poll(a);
		// 5个交易日, 5千 (the first amount that buys a lot), margin 750.
		((ViewGroup) a.findViewById(R.id.wfs_items_layout)).getChildAt(1).performClick();
		((ViewGroup) a.findViewById(R.id.wfs_items_bond)).getChildAt(1).performClick();
		// The lot count is read before ordering so it can be compared with the popup and with the
		// order the server stores.
		String lots = text(a, R.id.wfs_txt_msg);
		a.findViewById(R.id.wfs_btn_order).performClick();
		TestServer.await(() -> a.orderPopup.isShowing());
		ViewGroup popup = (ViewGroup) a.orderPopup.getContentView();
		assertEquals("招商银行  600036", ((TextView) popup.findViewById(R.id.sbc_txt_stockName)).getText().toString());
		assertEquals("5个交易日", ((TextView) popup.findViewById(R.id.sbc_txt_holdingDays)).getText().toString());
		assertEquals("5千", ((TextView) popup.findViewById(R.id.sbc_txt_amout)).getText().toString());
		assertEquals(lots + "股", ((TextView) popup.findViewById(R.id.sbc_txt_num)).getText().toString());

		popup.findViewById(R.id.sbc_btn_order).performClick();
		// With the agreement box unchecked, the order is not sent and a dialog asks for agreement
		// instead.
		assertEquals("请阅读并同意示例平台《投资合作协议》&《交易规则》", dialogText());
		ShadowDialog.getLatestDialog().dismiss();
		((CheckBox) popup.findViewById(R.id.wfs_cbx)).setChecked(true);
		popup.findViewById(R.id.sbc_btn_order).performClick();
		TestServer.await(a::isFinishing);
		// A created order finishes the screen with result code 2 and a toast.
		assertEquals(2, shadowOf(a).getResultCode());
		assertEquals("股票买入确认中...",
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
		// The share price went out, not the funded amount.
		assertEquals(Double.parseDouble(text(a, R.id.wfs_txt_price)), a.reqData.getPriceOfIntent(), 0);

		PageReqData page = new PageReqData();
		page.setPageIndex(1);
		page.setPageSize(20);
		// The user was just created, so the first item on page 1 of the holding list is the order
		// placed here.
		StockOrderResponse holding = JsonUtil.fromJson(TestAccounts.call(a, a.getUserToken(), page,
				SystemDataInterface.STOCK_ORDER_URL + "/holding"), StockOrderResponse.class);
		StockOrder order = holding.getResponse().getItems().get(0);
		assertEquals("600036", order.getStockCode());
		assertEquals(5, order.getHoldingDays());
		assertEquals(5000, order.getAmount());
		assertEquals(750, order.getMargin());
		assertEquals(lots, order.getQuantityOfBuy() + "");
	}
}

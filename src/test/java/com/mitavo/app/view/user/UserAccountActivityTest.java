/*
 * Tests the account screen for a user with no balance. A throwaway screen's message check first
 * counts the one registration message as new. The account screen then shows the name, masked
 * phone, balances and a badge holding that count. Each entry button must open its screen, in a
 * fixed order, and the badge is gone after the messages screen is opened last.
 */
package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.ProgressListener;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.recharge.RealNameActivity;
import com.mitavo.app.view.recharge.TestFunds;
import com.mitavo.app.view.stock.order.ObjectionsActivity;
import com.mitavo.app.view.stock.tradeorders.StockTradeOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAccountActivityTest {

	@Test
	public void showsTheProfileAndEachEntryOpensItsScreen() {
		TestServer.start();
		String phone = TestFunds.user(0, null);
		// The main screen's message check counts the one message (registration) as new.
		final int[] news = { 0 };
		Robolectric.buildActivity(BaseActivity.class).setup().get().loadMessage(new ProgressListener() {
			public void onNoNewMessages() {
			}

			public void onNewMessages(int count) {
				news[0] = count;
			}
		});
		TestServer.await(() -> news[0] == 1);
		UserAccountActivity a = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
		TestServer.await(() -> UserScreens.text(a, R.id.account_txt_name).equals("测试用户"));
		// The phone is masked as its first three digits, five stars and everything from index 8
		// on, so an 11-digit number keeps its last three.
		assertEquals(phone.substring(0, 3) + " ***** " + phone.substring(8), UserScreens.text(a, R.id.account_txt_phone));
		assertEquals("可用余额\n0.00", UserScreens.text(a, R.id.account_txt_balance));
		assertEquals("总资产\n0.00", UserScreens.text(a, R.id.account_txt_asset));
		// With 0.00 available, withdrawing is disabled.
		assertFalse(a.findViewById(R.id.account_btn_withdraw).isEnabled());
		// The badge is the second child of the header button's parent.
		View badge = ((ViewGroup) a.findViewById(R.id.header_btn_right).getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", ((TextView) badge).getText().toString());

		// Pairs of button id and expected target screen; for this user all three money entries
		// lead to real-name verification.
		Object[][] entries = { { R.id.account_btn_recharge, RealNameActivity.class }, { R.id.account_btn_bank, RealNameActivity.class },
				{ R.id.account_btn_withdraw, RealNameActivity.class }, { R.id.account_btn_detail, UserDetailActivity.class },
				{ R.id.account_btn_balance, UserBalanceActivity.class }, { R.id.account_btn_history, StockTradeOrdersActivity.class },
				{ R.id.account_btn_objection, ObjectionsActivity.class }, { R.id.account_btn_opinion, FeedbackActivity.class },
				{ R.id.account_btn_user, UserFundTradeOrdersActivity.class }, { R.id.account_btn_course, HtmlActivity.class },
				{ R.id.account_btn_help, HtmlActivity.class }, { R.id.account_btn_about, AboutActivity.class },
				{ R.id.account_btn_share, ShareActivity.class }, { R.id.header_btn_right, UserMessagesActivity.class } };
		for (Object[] entry : entries) {
			a.findViewById((Integer) entry[0]).performClick();
			// Each click is matched to the next started activity, so every entry must start
			// exactly one screen or the rest of the checks fall out of step.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
			// Both the course and help entries open the web page screen; help is told apart by
			// type "2".
			if (entry[0].equals(R.id.account_btn_help)) {
				assertEquals("2", next.getStringExtra("type"));
			}
		}
		// The messages entry comes last, and opening it hides the badge.
		assertEquals(View.GONE, badge.getVisibility());
	}
}

/*
 * Checks paging on the messages screen. Seven withdrawals bring the user to eleven messages. The
 * screen first shows ten, newest on top, and one more load appends the last one, the registration
 * message.
 */
package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;

import com.mitavo.app.TestServer;
import com.mitavo.app.entity.response.user.MessageItem;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.recharge.TestFunds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserMessagesActivityTest {

	@Test
	public void theNextPageIsAddedAfterTheFirstTen() {
		TestServer.start();
		TestFunds.user(3, "100");
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// 4 messages so far (register, real name, card, charge), 7 more.
		for (int i = 0; i < 7; i++) {
			UserScreens.withdraw(base, "1");
		}
		UserMessagesActivity a = Robolectric.buildActivity(UserMessagesActivity.class).setup().get();
		// The first page loads in the background, so the test polls until the adapter holds ten
		// rows; by then pageIndex already names the next page, 2.
		TestServer.await(() -> a.adapter.getCount() == 10);
		MessageItem newest = a.adapter.getMessages().get(0);
		assertEquals("提现申请已受理", newest.getTitle());
		assertEquals(2, a.pageIndex);

		// With false, the load appends the following page to the list. The one message left gives
		// 10 + 1 = 11 rows, and pageIndex moves on to 3.
		a.onLoadData(false);
		TestServer.await(() -> a.adapter.getCount() == 11);
		assertEquals("注册成功", a.adapter.getMessages().get(10).getTitle());
		assertEquals(3, a.pageIndex);
	}
}

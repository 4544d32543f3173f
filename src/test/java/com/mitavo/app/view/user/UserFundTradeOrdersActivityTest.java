/*
 * Tests the fund records screen's filter menu. A user charged 100 who then withdraws 30 has two
 * records. Choosing the third menu entry keeps only the withdrawal and shows its name in the
 * header. Choosing the seventh, a kind this user has no records of, empties the list and shows its
 * empty-view text.
 */
package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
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
public class UserFundTradeOrdersActivityTest {

	@Test
	public void theFilterMenuShowsOnlyTheChosenKind() {
		TestServer.start();
		TestFunds.user(3, "100");
		UserScreens.withdraw(Robolectric.buildActivity(BaseActivity.class).setup().get(), "30");
		UserFundTradeOrdersActivity a = Robolectric.buildActivity(UserFundTradeOrdersActivity.class).setup().get();
		// The charge and the withdrawal of 30 make two records.
		TestServer.await(() -> a.adapter.getCount() == 2);

		a.findViewById(R.id.header_btn_right).performClick();
		// The popup's content view is the menu list itself.
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The third entry, "提现".
		menu.getAdapter().getView(2, null, menu).performClick();
		TestServer.await(() -> a.adapter.getCount() == 1);
		assertEquals("提现", ((TextView) a.findViewById(R.id.header_btn_right)).getText().toString());
		String row = ((TextView) a.adapter.getView(0, null, null).findViewById(R.id.fundtradeorders_txt_title)).getText()
				.toString();
		// The row title ends with the month character.
		assertTrue(row, row.endsWith("月"));
		assertEquals("提现", a.adapter.getOrders().get(0).getFundCommandName());
		// A filter reload leaves the page index at 2, the same as the first load.
		assertEquals(2, a.pageIndex);

		// A kind with no records: the old kind's rows go, and the list says so.
		a.findViewById(R.id.header_btn_right).performClick();
		menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Entry 6, whose name the header shows next.
		menu.getAdapter().getView(6, null, menu).performClick();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
		// Waits for the empty view, which is set and made visible only once the empty answer
		// arrives.
		TestServer.await(() -> list.getEmptyView() != null && list.getEmptyView().getVisibility() == View.VISIBLE);
		assertEquals("交易盈利", ((TextView) a.findViewById(R.id.header_btn_right)).getText().toString());
		assertEquals("暂无数据", ((TextView) list.getEmptyView()).getText().toString());
		// The adapter is emptied, so no row of the earlier kind remains.
		assertEquals(0, a.adapter.getCount());
	}
}

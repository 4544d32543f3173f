/*
 * Tests the P2P main screen and its progress ring. A logged-in user's name and assets show, and
 * each of the test server's three offers gets a page whose ring runs up to the raised share.
 * RoundProgressBar draws its current percent as text. raised() computes the end text that the
 * percent line should reach.
 */
package com.mitavo.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.entity.response.main.ProductRecommendItem;
import com.mitavo.app.ui.main.RoundProgressBar;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainP2pActivityTest {

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** What the percent line ends at once the ring has run up: the share raised, at least 1. */
	private static String raised(ProductRecommendItem item) {
		// Either amount being 0 gives a plain "0%" with no prefix, which also keeps the division
		// below from running on a zero total.
		if (item.getTotalAmount() == 0 || item.getCompleteAmount() == 0) {
			return "0%";
		}
		// The cast drops any fraction, and max lifts a share that would show 0 up to 1, so a
		// barely started offer reads 1%.
		return "已筹" + Math.max(1, (int) (item.getCompleteAmount() / item.getTotalAmount() * 100)) + "%";
	}

	@Test
	public void offersShowOnePageEachWithTheirRaisedShare() {
		TestServer.start();
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		TestAccounts.loggedIn(base, TestAccounts.newPhone());
		final MainP2pActivity p2p = Robolectric.buildActivity(MainP2pActivity.class).setup().get();
		assertEquals("测试用户", ((TextView) p2p.findViewById(R.id.mp_txt_name)).getText().toString());
		assertEquals("总资产\n45123.12元", ((TextView) p2p.findViewById(R.id.mp_txt_asset)).getText().toString());

		// The pager's adapter is set only once the offer list arrives from the server.
		MainScreen.await(() -> p2p.pager.getAdapter() != null);
		MainP2pPagerAdapter adapter = (MainP2pPagerAdapter) p2p.pager.getAdapter();
		assertEquals(3, adapter.getCount());
		final View first = adapter.getItems().get(0);
		assertEquals("月月盈 1个月", text(first, R.id.mpItem_txt_name));
		assertEquals("起投1000元，到期还本付息", text(first, R.id.mpItem_txt_desc));
		final String firstRaised = raised(p2p.productList.get(0));
		// The percent text climbs while the ring runs up, so the test waits for its final value.
		MainScreen.await(() -> text(first, R.id.mpItem_txt_percent).equals(firstRaised));

		// Each second the current offer's line is written again.
		MainScreen.idleFor(1000);
		// The line ends in the time left, which changes, so only its fixed start is compared.
		assertTrue(text(first, R.id.mpItem_txt_desc2).startsWith("起投1000元 ｜ 期限1个月 ｜ 剩余"));

		// Moving to the second page runs that page's ring up in turn.
		p2p.pager.setCurrentItem(1);
		final View second = adapter.getItems().get(1);
		final String secondRaised = raised(p2p.productList.get(1));
		MainScreen.await(() -> text(second, R.id.mpItem_txt_percent).equals(secondRaised));
	}

	@Test
	public void ringWithoutTitleShowsItsCurrentPercent() {
		RoundProgressBar ring = new RoundProgressBar(RuntimeEnvironment.getApplication());
		ring.layout(0, 0, 240, 240);
		final String[] drawn = new String[1];
		// Records the last text drawn instead of drawing it, so the ring's label can be read.
		Canvas canvas = new Canvas(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn[0] = text;
			}
		};
		// A max of 0 is taken, and the empty ring draws.
		ring.setMax(0);
		ring.draw(canvas);

		ring.setMax(100);
		// Progress 10 of a max of 100 reads "10%", and after setting 20 the next draw reads "20%".
		ring.setProgress(10);
		ring.draw(canvas);
		assertEquals("10%", drawn[0]);
		ring.setProgress(20);
		ring.draw(canvas);
		assertEquals("20%", drawn[0]);
	}
}

/*
 * Tests the home tab of the main screen and the screens it opens. They cover the banner slideshow,
 * the favourite, browsed, hot and heavy share lists, the start of price polling, first-run help,
 * the "more" lists in MainMoreActivity, and BannerPagerAdapter on its own. Most tests launch the
 * main screen with MainScreen.launch, wait on asynchronous loads with MainScreen.await, and read
 * started intents in turn with MainScreen.nextStarted. List contents are compared as text, one row
 * per line with fields joined by "|".
 */
package com.mitavo.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.adapter.main.BannerPagerAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.banner.BannerItems;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.ui.main.SlideShowView;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.app.view.stock.detail.StockDetailActivity;
import com.mitavo.app.view.stock.detail.StockMarketActivity;
import com.mitavo.app.view.user.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

	/**
	 * Finds a list by id inside the home page's root view.
	 */
	private static ListView list(MainActivity activity, int id) {
		return (ListView) activity.homeView.rootView.findViewById(id);
	}

	@Test
	public void homeShowsBannersListsAndLivePrices() {
		MainActivity activity = MainScreen.launch();
		final ListView favourites = list(activity, R.id.main_layout1_list1);
		final ListView hot = list(activity, R.id.main_layout1_list3);
		final ListView heavy = list(activity, R.id.main_layout1_list4);
		final ViewPager banners = (ViewPager) activity.homeView.rootView.findViewById(R.id.viewPager);
		// Hot and heavy lists each show six rows once loaded, and the banner pager must exist and
		// hold pages.
		MainScreen.await(() -> hot.getChildCount() == 6 && heavy.getChildCount() == 6 && banners != null
				&& banners.getChildCount() > 0);
		// Favourites start with the two indexes in this order; the rest of each row is not checked
		// yet.
		assertTrue(MainScreen.rows(favourites).matches("上证指数\\|000001\\|.*\n深证成指\\|399001\\|.*\n"));
		// Each hot row is a name, a six-digit code, a price with two decimals and optional
		// thousands commas, and a signed two-decimal percentage.
		assertTrue(MainScreen.rows(hot).matches("(?s)([^|\n]+\\|\\d{6}\\|[\\d,]+\\.\\d\\d\\|[+-]?\\d+\\.\\d\\d%\n){6}"));
		// Nothing browsed yet: that section is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.main_l1_item3).getVisibility());

		// The title button brings the page back to its top.
		ScrollView scroll = activity.homeView.mPullRefreshScrollView.getRefreshableView();
		// The offset is set and confirmed first, so the later 0 proves the button moved the view.
		scroll.scrollTo(0, 200);
		assertEquals(200, scroll.getScrollY());
		activity.findViewById(R.id.main_btn_title).performClick();
		assertEquals(0, scroll.getScrollY());

		// Three banners; a tap opens the banner's page.
		assertEquals(3, banners.getAdapter().getCount());
		banners.getChildAt(0).performClick();
		Intent page = MainScreen.nextStarted();
		assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
		// The first banner opens HtmlActivity with a url ending in /html/guide and the name 新手指引.
		assertTrue(page.getStringExtra("url").endsWith("/html/guide"));
		assertEquals("新手指引", page.getStringExtra("name"));

		// Two seconds after the lists, price polling starts; its answer reaches the rows, logged out too,
		// and the global totals follow.
		MainScreen.idleFor(2000);
		Intent service = shadowOf(activity.getApplication()).getNextStartedService();
		// Skips other started services until the polling service is found; null means it was never
		// started.
		while (service != null && !BasePollingService.class.getName().equals(service.getComponent().getClassName())) {
			service = shadowOf(activity.getApplication()).getNextStartedService();
		}
		assertTrue(service != null);
		MainScreen.pollPrices();
		// Waits until no favourite row still holds "--", which shows that the polled prices
		// reached the rows.
		MainScreen.await(() -> !MainScreen.rows(favourites).contains("--"));
		final View totals = activity.findViewById(R.id.main_layout_statistics);
		MainScreen.await(() -> totals.getVisibility() == View.VISIBLE);
		assertTrue(((TextView) activity.findViewById(R.id.main_txt_globalBorrowAmount)).getText().toString().endsWith("元"));
	}

	@Test
	public void browsedStockShowsAfterPullRefresh() {
		// One local share, with market, code, name and initials as comma-separated fields.
		MainScreen.localStocks("0,600036,招商银行,ZSYH");
		MainActivity activity = MainScreen.launch();
		StockDetail detail = new StockDetail();
		detail.setStockCode("600036");
		// Records a browse of 600036 through the repository, so the next refresh has a browsed
		// share to show.
		new StockRepository(activity).findStockAndRecordBrowse(detail, true);

		// Pull-to-refresh reloads the home lists, including the browsed one.
		MainScreen.pull(activity.homeView.mPullRefreshScrollView, true);
		final ListView browsed = list(activity, R.id.main_layout1_list2);
		MainScreen.await(() -> MainScreen.rows(browsed).startsWith("招商银行|600036|"));
		// The browsed section, hidden when empty, shows once it has a share.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_l1_item3).getVisibility());
	}

	@Test
	public void firstRunHelpShowsOncePerUser() {
		TestServer.start();
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		TestAccounts.loggedIn(base, TestAccounts.newPhone());
		MainActivity activity = MainScreen.launch();
		// The first-run help comes after a price update, so prices are polled before waiting for
		// it.
		MainScreen.pollPrices();
		Intent help = MainScreen.awaitStarted(MainNewHelpActivity.class);
		assertEquals("MAIN_NEW_HELP_NAME", help.getStringExtra("fieldName"));
		// The image id travels as the string form of the drawable id.
		assertEquals("" + R.drawable.main_new, help.getStringExtra("imgId"));

		MainNewHelpActivity helpScreen = Robolectric.buildActivity(MainNewHelpActivity.class, help).setup().get();
		// Tapping the help image finishes the help screen.
		helpScreen.findViewById(R.id.main_new_img).performClick();
		assertTrue(helpScreen.isFinishing());

		// Seen once: the next price update brings it no more (the user button shows that it came).
		final View user = activity.findViewById(R.id.main_btn_user);
		// Setting user3 beforehand lets the switch to user3_2 show that the next price update was
		// handled.
		user.setBackgroundResource(R.drawable.user3);
		MainScreen.pollPrices();
		MainScreen.await(() -> MainScreen.backgroundOf(user) == R.drawable.user3_2);
		// Drains every started intent; none may be the help screen again.
		for (Intent next = MainScreen.nextStarted(); next != null; next = MainScreen.nextStarted()) {
			assertTrue(!MainNewHelpActivity.class.getName().equals(next.getComponent().getClassName()));
		}
	}

	@Test
	public void moreOpensTheListOfItsSection() {
		MainActivity activity = MainScreen.launch();
		activity.findViewById(R.id.main_l1_item4).performClick();
		Intent more = MainScreen.nextStarted();
		// The hot section opens the list with type "3", its title and the hot list url.
		assertEquals("3", more.getStringExtra("type"));
		assertEquals("道友热买", more.getStringExtra("title"));
		assertEquals(SystemDataInterface.HOT_STOCK_LIST_URL, more.getStringExtra("url"));

		ActivityController<MainMoreActivity> controller = Robolectric.buildActivity(MainMoreActivity.class, more).setup();
		final MainMoreActivity hot = controller.get();
		assertEquals("道友热买", ((TextView) hot.findViewById(R.id.header_txt_title)).getText().toString());
		// One page of 28 holds all 26 shares, and page 2 is next.
		MainScreen.await(() -> hot.adapter.getCount() == 26);
		// All 26 shares arrive in one page, so the next page to load is 2.
		assertEquals(2, hot.pageIndex);
		// Pulling down loads page 1 again in place of the list.
		MainScreen.pull(hot.findViewById(R.id.listView), true);
		// Pulling resets the page index to 1 at once; after the load it is 2 again and the count
		// stays at 26, so the page replaced the rows rather than adding to them.
		assertEquals(1, hot.pageIndex);
		MainScreen.await(() -> hot.pageIndex == 2);
		assertEquals(26, hot.adapter.getCount());
		// Coming back to the screen loads page 1 again too.
		controller.pause().stop().restart().start().resume();
		assertEquals(1, hot.pageIndex);
		MainScreen.await(() -> hot.pageIndex == 2);
		assertEquals(26, hot.adapter.getCount());

		// The favourites section opens the local list.
		activity.findViewById(R.id.main_l1_item2).performClick();
		Intent favourites = MainScreen.nextStarted();
		assertEquals("1", favourites.getStringExtra("type"));
		MainMoreActivity local = Robolectric.buildActivity(MainMoreActivity.class, favourites).setup().get();
		// Checked without waiting: the local list, type "1", is filled during setup, with the two
		// indexes in order.
		assertEquals(2, local.adapter.getCount());
		assertEquals("399001", local.adapter.getStocks().get(1).getStockCode());
	}

	@Test
	public void stockRowOpensMarketOrDetail() {
		MainActivity activity = MainScreen.launch();
		final ListView favourites = list(activity, R.id.main_layout1_list1);
		final ListView hot = list(activity, R.id.main_layout1_list3);
		MainScreen.await(() -> favourites.getChildCount() == 2 && hot.getChildCount() == 6);

		// The second favourite is the 399001 index, which opens the market screen with market 1; a
		// share row opens the stock detail instead.
		favourites.getChildAt(1).findViewById(R.id.main_layout_item2).performClick();
		Intent index = MainScreen.nextStarted();
		assertEquals(StockMarketActivity.class.getName(), index.getComponent().getClassName());
		StockBuyReqData stock = (StockBuyReqData) index.getSerializableExtra("stockBuy");
		assertEquals("399001", stock.getStockCode());
		assertEquals(1, stock.getStockMarket());

		hot.getChildAt(0).findViewById(R.id.main_layout_item2).performClick();
		Intent share = MainScreen.nextStarted();
		assertEquals(StockDetailActivity.class.getName(), share.getComponent().getClassName());
		String code = ((TextView) hot.getChildAt(0).findViewById(R.id.mainlayout1item2_txt_stockcode)).getText().toString();
		// The code in the intent must match the code shown in the tapped row.
		assertEquals(code, ((StockBuyReqData) share.getSerializableExtra("stockBuy")).getStockCode());
	}

	@Test
	public void bannersReloadInPlaceAndTurnOnlyOnScreen() throws InterruptedException {
		MainActivity activity = MainScreen.launch();
		final SlideShowView slideShow = (SlideShowView) activity.findViewById(R.id.main_slideshowView);
		MainScreen.await(() -> slideShow.findViewById(R.id.viewPager) != null);
		final ViewPager banners = (ViewPager) slideShow.findViewById(R.id.viewPager);
		MainScreen.await(() -> banners.getChildCount() > 0);
		View page = banners.getChildAt(0);

		// Loaded again: the same pager and dots take the new pages, and the old ones leave.
		final ViewGroup dots = (ViewGroup) slideShow.findViewById(R.id.dotLayout);
		// Keeps the first dot so the wait below can tell when the new dots have replaced it.
		final View dot = dots.getChildAt(0);
		slideShow.loadBanners(activity.homeView.requester);
		MainScreen.await(() -> dots.getChildAt(0) != dot);
		MainScreen.idleFor(100);
		// Only the pager and the dot layout remain as children, and the old page is detached from
		// the pager.
		assertEquals(2, slideShow.getChildCount());
		assertEquals(null, page.getParent());

		// Off screen (another tab) the banners stand still; back on the home tab they turn again.
		activity.viewPager.setCurrentItem(3, false);
		MainScreen.await(() -> !slideShow.isAttachedToWindow());
		// Real sleeps plus a short looper step let any timer fire. The shown item is read first,
		// then read again after 5.5 s and must not have moved.
		Thread.sleep(100);
		MainScreen.idleFor(16);
		final int shown = banners.getCurrentItem();
		Thread.sleep(5500);
		MainScreen.idleFor(16);
		assertEquals(shown, banners.getCurrentItem());
		activity.viewPager.setCurrentItem(0, false);
		// Back on the home tab, the slideshow must turn to another item.
		MainScreen.await(() -> banners.getCurrentItem() != shown);
	}

	@Test
	public void bannerPagerAdapterShowsEachBannerAndDropsPagesLeft() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Three banners, parsed from JSON with unquoted keys and single quotes, each with an image
		// and a title and url to open.
		BannerItems items = (BannerItems) JsonUtil.fromJson("{items:[{imageUrl:'http://127.0.0.1/guide.png',actionParam:{title:'新手指引',url:'http://127.0.0.1/guide'}},"
				+ "{imageUrl:'http://127.0.0.1/rules.png',actionParam:{title:'交易规则',url:'http://127.0.0.1/rules'}},"
				+ "{imageUrl:'http://127.0.0.1/safety.png',actionParam:{title:'资金安全',url:'http://127.0.0.1/safety'}}]}", BannerItems.class);
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		pager.setAdapter(new BannerPagerAdapter(activity, items.getItems()));
		MainScreen.idleFor(100);

		// Pages made out of order (2, then 0, then 2 again): each page left is the one taken away.
		pager.setCurrentItem(2, false);
		pager.setCurrentItem(0, false);
		pager.setCurrentItem(2, false);
		assertEquals(2, pager.getChildCount());
		String shown = "";
		// Child order is not assumed, so each page's name is collected and checked with contains.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
			shown += MainScreen.nextStarted().getStringExtra("name");
		}
		assertTrue(shown.contains("交易规则") && shown.contains("资金安全"));
	}
}

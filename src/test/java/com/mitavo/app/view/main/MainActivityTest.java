/*
 * Robolectric tests of the main screen, each launched through MainScreen.launch, which resets the
 * static page index and reports the activity as the top task. They cover paging by tab and swipe
 * and the buttons that open other screens. They also cover the double back press, uploading the
 * push registration id, the markers on the user button, the version dialog, the SDK build's
 * dialogs and the polling service's single pending poll. Tests that change static state or the
 * shared server put it back in a finally block.
 */
package com.mitavo.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.polling.PollingService;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.LoginActivity;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.server.ServerLog;
import com.mitavo.server.StubServer;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void fourPagesSwitchByTabAndSwipe() {
		MainActivity activity = MainScreen.launch();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		Button title = (Button) activity.findViewById(R.id.main_btn_title);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("示例理财", title.getText().toString());

		// Tab ids count from 1 and pages from 0, so the fourth tab selects page 3.
		activity.findViewById(R.id.main_icon4).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(3, MainActivity.currIndex);
		assertEquals("资讯动态", title.getText().toString());
		// The chosen tab's label turns red and its icon switches to the selected drawable, while
		// the first tab's icon goes back to the plain one.
		int red = activity.getResources().getColor(R.color.red);
		assertEquals(red, ((TextView) activity.findViewById(R.id.main_txt_title4)).getCurrentTextColor());
		assertEquals(R.drawable.zixun2, MainScreen.backgroundOf(activity.findViewById(R.id.main_img4)));
		assertEquals(R.drawable.xuangu, MainScreen.backgroundOf(activity.findViewById(R.id.main_img1)));

		// A swipe to the left moves on one page.
		activity.findViewById(R.id.main_icon1).performClick();
		pager.beginFakeDrag();
		// A fake drag of 60 percent of a page to the left is past halfway, and the pager settles
		// on the next page, 1.
		pager.fakeDragBy(-pager.getWidth() * 0.6f);
		pager.endFakeDrag();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("当前交易", title.getText().toString());
		assertFalse(red == ((TextView) activity.findViewById(R.id.main_txt_title1)).getCurrentTextColor());
	}

	@Test
	public void userAndSearchButtonsOpenTheirScreens() {
		MainActivity activity = MainScreen.launch();
		View user = activity.findViewById(R.id.main_btn_user);
		user.performClick();
		assertEquals(LoginActivity.class.getName(), MainScreen.nextStartedClass());
		// The user button stays disabled after starting the login screen.
		assertFalse(user.isEnabled());

		activity.findViewById(R.id.main_btn_search1).performClick();
		assertEquals(SearchStockActivity.class.getName(), MainScreen.nextStartedClass());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
		MainActivity activity = MainScreen.launch();
		// The first press only shows the toast.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals("再按一次返回键退出",
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());

		// A second press after more than 2 s only warns again; one within 2 s exits.
		Thread.sleep(2100);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pushRegistrationIdIsUploaded() {
		StubServer server = TestServer.start();
		final ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Standard output is redirected and server logging switched on so the request log can be
		// searched; finally puts both back even if the wait fails.
		System.setOut(new PrintStream(console, true));
		ServerLog.set(server, true);
		MainActivity activity;
		try {
			activity = MainScreen.launch();
			// Waits for the app's POST to the push token path; the body is then checked for the
			// registration id under pushToken.
			MainScreen.await(() -> console.toString().contains("POST " + SystemDataInterface.PUSH_TOKEN_URL));
		} finally {
			ServerLog.set(server, false);
			System.setOut(out);
		}
		String id = UmengRegistrar.getRegistrationId(activity);
		assertFalse(id.isEmpty());
		assertTrue(console.toString().contains("\"pushToken\":\"" + id + "\""));
	}

	@Test
	public void userButtonShowsUnreadMessages() {
		TestServer.start();
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// A new account has one message, its welcome.
		TestAccounts.loggedIn(base, TestAccounts.newPhone());
		final MainActivity activity = MainScreen.launch();
		final View user = activity.findViewById(R.id.main_btn_user);

		// One price poll; with the welcome message unread, the user button gets the marked
		// drawable.
		MainScreen.pollPrices();
		MainScreen.await(() -> MainScreen.backgroundOf(user) == R.drawable.user3_2);

		// Once read (and no new version), the next price update puts the plain button back.
		activity.preferences.edit().putInt("msgCount", 1).commit();
		// A msgCount of 1 covers the one message, so this poll shows the plain button.
		MainScreen.pollPrices();
		MainScreen.await(() -> MainScreen.backgroundOf(user) == R.drawable.user3);
	}

	@Test
	public void aNewerVersionIsOfferedAtStartUntilPutOff() {
		StubServer server = TestServer.start();
		// A newer version on the server; finally puts back "1.0" and an empty feature, as the
		// server object outlives this test.
		server.appVersion = "1.1";
		server.appFeature = "新增自选股提醒";
		try {
			BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
			TestAccounts.loggedIn(base, TestAccounts.newPhone());
			// Marks the welcome message read, so the later marker can come only from the new
			// version.
			base.preferences.edit().putInt("msgCount", 1).commit();
			final MainActivity activity = MainScreen.launch();
			MainScreen.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			Dialog update = ShadowDialog.getLatestDialog();
			assertEquals("发现新版本", ((TextView) update.findViewById(R.id.u_dialog_txt_title)).getText().toString());
			assertEquals("新增自选股提醒", ((TextView) update.findViewById(R.id.u_dialog_msg)).getText().toString());

			// With the messages read, the user button tells of the new version.
			final View user = activity.findViewById(R.id.main_btn_user);
			MainScreen.pollPrices();
			MainScreen.await(() -> MainScreen.backgroundOf(user) == R.drawable.user3_2);

			// 稍候再说: the next start's check stays quiet about this version.
			update.findViewById(R.id.u_dialog_cancel).performClick();
			// Putting off stores the offered version, which the next start's check then passes
			// over.
			assertEquals("1.1", activity.preferences.getString("versionNoIgnore", ""));
			MainScreen.launch();
			// Every request answered, and the answers handled on the main looper.
			MainScreen.await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("HttpUtils")));
			MainScreen.await(() -> true);
			// No dialog is showing after the restart, so the put-off version was not offered
			// again.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			server.appVersion = "1.0";
			server.appFeature = "";
		}
	}

	@Test
	public void sdkBuildAsksForNicknameAndOffersExit() {
		// IS_SDK is static, so finally sets it back for the other tests.
		Contants.IS_SDK = true;
		try {
			TestServer.start();
			BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
			UserSession session = TestAccounts.loggedIn(base, TestAccounts.newPhone());
			// A JSON round trip gives a copy of the session with the nickname blanked, which makes
			// the SDK start ask for one.
			base.saveUserSession((UserSession) JsonUtil.fromJson(
					JsonUtil.toJson(session).replace("测试用户", ""), UserSession.class));
			MainActivity activity = MainScreen.launch();

			Dialog nickname = ShadowDialog.getLatestDialog();
			assertEquals("给自己设个讨口彩的昵称吧",
					((TextView) nickname.findViewById(R.id.nk_txt_msg)).getText().toString());
			nickname.findViewById(R.id.nk_btn_confirm).performClick();
			assertFalse(nickname.isShowing());

			View sdk = activity.findViewById(R.id.main_layout_sdk);
			// The SDK build shows this exit area; tapping it asks whether to leave, and confirming
			// finishes the activity.
			assertEquals(View.VISIBLE, sdk.getVisibility());
			sdk.performClick();
			Dialog exit = ShadowDialog.getLatestDialog();
			assertEquals("是否退出本炒股应用?", ((TextView) exit.findViewById(R.id.u_dialog_msg)).getText().toString());
			exit.findViewById(R.id.u_dialog_confirm).performClick();
			assertTrue(activity.isFinishing());
		} finally {
			Contants.IS_SDK = false;
		}
	}

	@Test
	public void pollingStartedTwiceKeepsOnePendingPoll() {
		// Starts the service with start id 1, lets 1 s pass, then starts it again with id 2.
		ServiceController<PollingService> polling = Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(Duration.ofSeconds(1));
		polling.startCommand(0, 2);
		// Equal next and last due times mean the pending tasks all fall due together, as with a
		// single poll.
		assertEquals(looper.getLastScheduledTaskTime(), looper.getNextScheduledTaskTime());
	}
}

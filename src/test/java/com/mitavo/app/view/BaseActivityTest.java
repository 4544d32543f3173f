/*
 * Builds a BaseActivity against the local server and saves a logged-in UserSession holding token
 * t-1 before each test. The tests then check how that session is read back, moved to another state
 * on shutdown, and updated by the trading-day request.
 */
package com.mitavo.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.mitavo.app.TestServer;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.common.UserSession.UserState;
import com.mitavo.app.entity.response.Login.TradingDayResponse;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.receiver.ShutDownReceiver;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.SessionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	private BaseActivity activity;

	@Before
	public void setUp() {
		TestServer.start();
		activity = Robolectric.buildActivity(BaseActivity.class).create().get();
		UserSession session = new UserSession();
		session.setUserToken((UserToken) JsonUtil.fromJson("{\"token\":\"t-1\"}", UserToken.class));
		session.login("13800000000", "secret");
		// The session is saved through the activity, so each test starts from a stored login.
		activity.saveUserSession(session);
	}

	@Test
	public void savedSessionIsReadBackByEveryReader() {
		assertEquals("t-1", activity.getUserSession().getUserToken().getToken());
		// Both the activity's getter and SessionUtil must report what was saved.
		assertEquals(UserState.login, SessionUtil.getUserSession(activity).getUserState());

		// Handling a shutdown broadcast moves the saved state from login to home, and the activity
		// then reports that state.
		new ShutDownReceiver().onReceive(activity, new Intent(Intent.ACTION_SHUTDOWN));
		assertEquals(UserState.home, activity.getUserState());
	}

	@Test
	public void firstOpenCheckAfterLogoutIsNotFirst() {
		activity.logoutUser();
		// After logoutUser, checkFirst must return false for this key, even though this test never
		// checked it before.
		assertFalse(activity.checkFirst("MAIN_NEW_HELP_NAME"));
	}

	@Test
	public void tradingDayAnswerReachesCallbackAndSession() {
		final String[] answer = new String[1];
		activity.loadTradingDay(new ResultCallback() {
			public void onSuccess(String body) {
				answer[0] = body;
			}

			public void onFailure(String message) {
				answer[0] = "failure: " + message;
			}
		});
		// The session's flag must equal the one in the server's answer, whichever day the test
		// runs on, so the answer is parsed rather than compared with a fixed value.
		TestServer.await(() -> answer[0] != null);
		TradingDayResponse response = JsonUtil.fromJson(answer[0], TradingDayResponse.class);
		assertEquals(response.getResponse().isTradingDay(), activity.getUserSession().isTradingToday());
	}
}

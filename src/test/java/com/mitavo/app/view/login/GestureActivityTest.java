/*
 * Robolectric tests of the gesture lock: setting a gesture by drawing it twice, unlocking with it,
 * falling back to password login after five misses, and asking for it again after a long stay in
 * the background. setUp starts the test server and registers a fresh phone. It also saves a
 * logged-in session through base, whose getUserSession and saveUserSession the tests then use to
 * read and change the stored session. Started activities queue up in the application's shadow, and
 * started() takes the next one.
 */
package com.mitavo.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.common.UserSession.UserState;
import com.mitavo.app.ui.gesture.GesturePassWordView;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private BaseActivity base;

	@Before
	public void setUp() {
		TestServer.start();
		base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		TestAccounts.loggedIn(base, TestAccounts.newPhone());
		// The counter is static and outlives a test in this process, and other tests lower it, so
		// each test here starts with all five tries.
		GestureActivity.loginErrorNum = 5;
	}

	private String started() {
		// Takes the next queued start off the queue; with none queued this returns null and
		// getComponent throws.
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	/** As MainActivity.onDestroy leaves a remembered session: a gesture is asked for next time. */
	private void lock() {
		UserSession session = base.getUserSession();
		session.setUserState(UserState.unlogin);
		base.saveUserSession(session);
	}

	@Test
	public void gestureDrawnTwiceIsSavedAndUnlocksLater() {
		GestureSetPasswordActivity set = Robolectric.buildActivity(GestureSetPasswordActivity.class).setup().get();
		GesturePassWordView pad = set.findViewById(R.id.gesture_set_password_View);
		// Dots are numbered 0 to 8 row by row, so 0,1,2,5,8 runs along the top row and down the
		// right column; the first drawing only asks for a second one.
		TestAccounts.draw(pad, 0, 1, 2, 5, 8);
		assertEquals("再次绘制解锁图案", ((TextView) set.findViewById(R.id.gesture_txt_toast)).getText().toString());
		assertEquals("重新设置手势", ((Button) set.findViewById(R.id.gesture_set_btn_reset)).getText().toString());
		TestAccounts.draw(pad, 0, 1, 2, 5, 8);
		assertTrue(set.isFinishing());
		assertEquals(MainActivity.class.getName(), started());
		assertTrue(base.getUserSession().isRememberMe());

		lock();
		GestureActivity unlock = Robolectric.buildActivity(GestureActivity.class).setup().get();
		TestAccounts.draw(unlock.gestureView, 0, 1, 2, 5, 8);
		assertTrue(unlock.isFinishing());
		assertEquals(MainActivity.class.getName(), started());
		assertEquals(UserState.login, base.getUserState());
	}

	@Test
	public void fiveWrongGesturesGoToPasswordLogin() {
		// Saves 0,1,2,5,8 as the gesture directly, without going through the setup screen.
		new GesturePassWordView(app, null).savePattern("0,1,2,5,8");
		UserSession session = base.getUserSession();
		session.setRememberMe(true);
		base.saveUserSession(session);
		lock();
		GestureActivity a = Robolectric.buildActivity(GestureActivity.class).setup().get();
		// Four misses with 0,3,6,7 (down the left column, then the bottom middle) count the tries
		// left down from 4 to 1 and start nothing.
		for (int left = 4; left > 0; left--) {
			TestAccounts.draw(a.gestureView, 0, 3, 6, 7);
			assertEquals("手势密码错误，还有" + left + "机会", a.toastView.getText().toString());
		}
		assertNull(shadowOf(app).getNextStartedActivity());
		// The fifth miss sends the user to password login and clears remember-me.
		TestAccounts.draw(a.gestureView, 0, 3, 6, 7);
		assertEquals(LoginActivity.class.getName(), started());
		assertFalse(base.getUserSession().isRememberMe());
	}

	@Test
	public void backgroundOver900sAsksForTheGestureOnReturn() {
		UserSession session = base.getUserSession();
		session.setRememberMe(true);
		base.saveUserSession(session);
		ActivityController<ResetPwdActivity> screen = Robolectric.buildActivity(ResetPwdActivity.class).setup();
		// The system sends this broadcast with reason "homekey" when the home key is pressed;
		// idling the main looper lets the app's receiver run.
		Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");

		app.sendBroadcast(home);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UserState.home, base.getUserState());
		// A quick return finds the session still fresh, so the state goes back to login and no
		// gesture screen is started.
		screen.stop().restart();
		assertEquals(UserState.login, base.getUserState());
		assertNull(shadowOf(app).getNextStartedActivity());

		app.sendBroadcast(home);
		shadowOf(Looper.getMainLooper()).idle();
		session = base.getUserSession();
		// Moving the saved expire time 901 s into the past makes the stay look one second longer
		// than the 900 s limit, so the restart asks for the gesture.
		session.setExpireTime(new Date(session.getExpireTime().getTime() - 901 * 1000L));
		base.saveUserSession(session);
		screen.stop().restart();
		assertEquals(GestureActivity.class.getName(), started());
	}
}

/*
 * Tests of password login against the test server: setUp registers a fresh phone, and type() fills
 * both fields and taps the login button. One test covers the empty-phone warning, a successful
 * login and the saved login name. The other counts wrong passwords down to the lockout screen.
 */
package com.mitavo.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private String phone;

	@Before
	public void setUp() {
		TestServer.start();
		phone = TestAccounts.newPhone();
		TestAccounts.register(Robolectric.buildActivity(BaseActivity.class).setup().get(), phone);
	}

	/**
	 * Returns a so calls can be chained; the login itself finishes asynchronously, so callers wait
	 * on its outcome.
	 */
	private LoginActivity type(LoginActivity a, String phone, String password) {
		((EditText) a.findViewById(R.id.login_edit_phone)).setText(phone);
		((EditText) a.findViewById(R.id.login_edit_pwd)).setText(password);
		a.findViewById(R.id.login_btn).performClick();
		return a;
	}

	@Test
	public void emptyPhoneWarnsThenPasswordLoginSavesSessionAndGoesToGestureSetup() {
		// The extra holds a Class, which the login passes on unchanged to the gesture setup screen
		// it starts.
		Intent start = new Intent(app, LoginActivity.class).putExtra("nextActivityName", ResetPwdActivity.class);
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
		// An empty phone is caught on the spot, so the warning can be read at once without
		// waiting.
		type(a, "", TestAccounts.PASSWORD);
		assertEquals("请输入手机号", TestAccounts.warning(a));

		type(a, phone, TestAccounts.PASSWORD);
		TestServer.await(a::isFinishing);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(GestureSetPasswordActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(ResetPwdActivity.class, next.getSerializableExtra("nextActivityName"));
		assertEquals(phone, a.getUserSession().getUserToken().getUser().getMobile());
		assertEquals(phone, app.getSharedPreferences("login_name", Context.MODE_PRIVATE).getString("login_name", ""));
		// The saved name fills the phone field next time.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The field may show the number spaced out, so spaces are dropped before comparing.
		assertEquals(phone, ((EditText) again.findViewById(R.id.login_edit_phone)).getText().toString().replace(" ", ""));
	}

	@Test
	public void wrongPasswordsCountDownThenTheLockedAccountGoesToGetBack() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		for (int left = 4; left > 0; left--) {
			String expected = "密码错误，请重新输入，您还有" + left + "次机会";
			type(a, phone, "wrong1");
			// Each reply comes from the server, so the test waits for the warning naming the tries
			// left, from 4 down to 1.
			TestServer.await(() -> TestAccounts.warning(a).equals(expected));
		}
		type(a, phone, "wrong1");
		TestServer.await(a::isFinishing);
		assertEquals(LoginGetBackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// setUp only registered the phone, and the failed logins saved no session.
		assertTrue(a.getUserSession() == null);
	}
}

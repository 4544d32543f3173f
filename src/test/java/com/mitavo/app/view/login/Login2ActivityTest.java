/*
 * Tests the screen shown to a saved user who is locked out: it shows the masked phone, the
 * nickname and the downloaded avatar. A password login there gets a new token, moves to gesture
 * setup and gives the gesture lock its five tries back.
 */
package com.mitavo.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.view.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Login2ActivityTest {

	@Test
	public void savedUserLogsInAgainWithFullGestureTries() {
		TestServer.start();
		String phone = TestAccounts.newPhone();
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		UserSession old = TestAccounts.loggedIn(base, phone);
		// Locked out (the app's state whenever this screen opens), with an uploaded avatar.
		old.setUserState(UserSession.UserState.unlogin);
		old.getUserToken().getUser().setAvatar(Contants.SERVER_URL + "/img/avatar.png");
		base.saveUserSession(old);
		// Set low so that the later check for 5 shows the login reset it.
		GestureActivity.loginErrorNum = 2;

		Login2Activity a = Robolectric.buildActivity(Login2Activity.class).setup().get();
		ImageView avatar = (ImageView) a.findViewById(R.id.account_img);
		// The avatar loads asynchronously from the test server; a bitmap 320 pixels wide means the
		// download has been shown.
		TestServer.await(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 320);
		// For 13912345678 the label reads "139 *** 5678": the first three digits and the last
		// four.
		assertEquals(phone.substring(0, 3) + " *** " + phone.substring(7), ((TextView) a.findViewById(R.id.login2_txt_phone)).getText().toString());
		assertEquals("测试用户", ((TextView) a.findViewById(R.id.login2_txt_name)).getText().toString());
		((EditText) a.findViewById(R.id.login_edit_phone)).setText(phone);
		((EditText) a.findViewById(R.id.login_edit_pwd)).setText(TestAccounts.PASSWORD);
		a.findViewById(R.id.login2_btn).performClick();

		TestServer.await(a::isFinishing);
		assertEquals(GestureSetPasswordActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// A different token shows a fresh login request was made rather than the saved token
		// reused.
		assertNotEquals(old.getUserToken().getToken(), a.getUserToken().getToken());
		assertEquals(5, GestureActivity.loginErrorNum);
	}
}

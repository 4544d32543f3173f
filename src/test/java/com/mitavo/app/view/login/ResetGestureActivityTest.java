/*
 * A logged-in user resets the gesture: a wrong login password is refused with a warning, and the
 * right one leads to gesture setup and restores the gesture lock's five tries.
 */
package com.mitavo.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResetGestureActivityTest {

	@Test
	public void loginPasswordLeadsToANewGesture() {
		TestServer.start();
		TestAccounts.loggedIn(Robolectric.buildActivity(BaseActivity.class).setup().get(), TestAccounts.newPhone());
		// Set to 1 so that the later check for 5 shows the reset happened.
		GestureActivity.loginErrorNum = 1;
		ResetGestureActivity a = Robolectric.buildActivity(ResetGestureActivity.class).setup().get();
		EditText password = a.findViewById(R.id.resetgesture_edit_pwd);

		password.setText("wrong1");
		a.findViewById(R.id.resetgesture_btn_next).performClick();
		// The count of 4 here does not come from loginErrorNum, which is 1, so password tries are
		// counted separately from gesture tries.
		TestServer.await(() -> TestAccounts.warning(a).equals("密码错误，请重新输入，您还有4次机会"));

		password.setText(TestAccounts.PASSWORD);
		a.findViewById(R.id.resetgesture_btn_next).performClick();
		TestServer.await(a::isFinishing);
		assertEquals(GestureSetPasswordActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5, GestureActivity.loginErrorNum);
	}
}

/*
 * Checks the real-name screen. Submitting with the name empty gives a warning. A name with a
 * freshly generated, check-digit-valid id number is accepted, which finishes the screen, starts
 * card binding next and sets the session user's real-name flag to "1".
 */
package com.mitavo.app.view.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.login.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {

	@Test
	public void blankNameWarnsThenAVerifiedNameGoesOnToCardBinding() {
		TestServer.start();
		// user(0, null) only logs a new user in, so real-name has not been done and the screen
		// accepts it.
		TestFunds.user(0, null);
		RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
		a.findViewById(R.id.realname_btn).performClick();
		assertEquals("请输入您的真实姓名", TestAccounts.warning(a));

		((EditText) a.findViewById(R.id.realname_edit_name)).setText("李四");
		((EditText) a.findViewById(R.id.realname_edit_card)).setText(TestFunds.newIdNo());
		a.findViewById(R.id.realname_btn).performClick();
		// Verification is a server round trip, so the asserts wait for the screen to finish rather
		// than running right after the click.
		TestServer.await(a::isFinishing);
		assertEquals(BindBankCardActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", a.getCurrentUser().getRealNameAuthed());
	}
}

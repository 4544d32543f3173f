/*
 * Tests registration. The code request makes the test server print an SMS, and processSmsBody
 * turns that SMS body into the filled code field. Registering then logs the new user in, confirms
 * with a dialog and moves to gesture setup.
 */
package com.mitavo.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@Test
	public void codeFromTheSmsBodyThenRegisterLogsIn() {
		StubServer server = TestServer.start();
		String phone = TestAccounts.newPhone();
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) a.findViewById(R.id.register_edit_n)).setText("新用户");
		((EditText) a.findViewById(R.id.register_edit_phone)).setText(phone);

		// Captures what the server prints while the action runs; the code button turning disabled
		// shows the request went out.
		String sms = TestAccounts.sms(phone, () -> {
			a.findViewById(R.id.register_btn_code).performClick();
			TestServer.await(() -> !a.codeButton.isEnabled());
		});
		a.processSmsBody(sms);
		// The code read from the SMS must match the one the server issued for this phone.
		assertEquals(server.getLastSmsCode(phone), ((EditText) a.findViewById(R.id.register_edit_code)).getText().toString());
		assertTrue(a.codeButton.isEnabled());

		((EditText) a.findViewById(R.id.register_edit_pwd)).setText(TestAccounts.PASSWORD);
		a.findViewById(R.id.register_btn).performClick();
		// The dialog appears only after the registration reply, so the test waits for its confirm
		// button.
		TestServer.await(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_confirm) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Button) dialog.findViewById(R.id.u_dialog_confirm)).performClick();

		// Confirming both finishes the screen and closes the dialog.
		assertTrue(a.isFinishing());
		assertFalse(dialog.isShowing());
		assertEquals(GestureSetPasswordActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(phone, a.getCurrentUser().getMobile());
	}
}

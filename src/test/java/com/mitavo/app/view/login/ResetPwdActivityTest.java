/*
 * Changes the login password from the reset screen and then checks it on the server. After the
 * success dialog is confirmed and the screen finishes, a token request made directly with the new
 * password must succeed.
 */
package com.mitavo.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.login.LoginReqData;
import com.mitavo.app.entity.response.Login.UserResponse;
import com.mitavo.app.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

	@Test
	public void oldAndNewPasswordChangeTheLoginPassword() {
		TestServer.start();
		String phone = TestAccounts.newPhone();
		ResetPwdActivity a = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
		// The screen itself serves as the BaseActivity that saves the logged-in session, before
		// the fields are filled and the button tapped.
		TestAccounts.loggedIn(a, phone);
		((EditText) a.findViewById(R.id.resetpwd_edit_pwd)).setText(TestAccounts.PASSWORD);
		((EditText) a.findViewById(R.id.resetpwd_edit_newpwd)).setText("newpass1");
		a.findViewById(R.id.resetpwd_btn_next).performClick();

		// The reply is asynchronous; the dialog with its message view appears once it arrives.
		TestServer.await(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_msg) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("重置登录密码成功", ((TextView) dialog.findViewById(R.id.u_dialog_msg)).getText().toString());
		dialog.findViewById(R.id.u_dialog_confirm).performClick();
		assertTrue(a.isFinishing());

		LoginReqData login = new LoginReqData();
		login.setLoginName(phone);
		login.setPassword("newpass1");
		// Sent with no user token, as a fresh login is; its success shows the server now takes
		// newpass1.
		UserResponse answer = JsonUtil.fromJson(TestAccounts.call(a, null, login, SystemDataInterface.TOKEN_URL), UserResponse.class);
		assertTrue(answer.isSuccess());
	}
}

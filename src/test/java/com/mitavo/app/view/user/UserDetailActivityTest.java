/*
 * Tests the profile screen: it shows nickname, real name and a masked ID number. A camera picture
 * becomes the avatar, uploaded to the stub server and served back from there. The password,
 * gesture and logout buttons open their screens, and logout finishes the screen and clears the
 * current user.
 */
package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.Contants;
import com.mitavo.app.view.login.ResetGestureActivity;
import com.mitavo.app.view.login.ResetPwdActivity;
import com.mitavo.app.view.main.MainActivity;
import com.mitavo.app.view.recharge.TestFunds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

	@Test
	public void showsTheProfileUploadsACameraPictureAsTheAvatarAndOpensItsButtons() throws Exception {
		TestServer.start();
		TestFunds.user(1, null);
		UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
		assertEquals("测试用户", UserScreens.text(a, R.id.userdetail_txt_nickName));
		assertEquals("张三", UserScreens.text(a, R.id.userdetail_txt_name));
		// The ID shows "110", eleven stars, then three digits and a final digit or X: 18
		// characters in all.
		assertTrue(UserScreens.text(a, R.id.userdetail_txt_idNo).matches("110\\*{11}\\d{3}[\\dX]"));

		a.findViewById(R.id.account_img).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.selectpic_btn_camera)
				.performClick();
		ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A 40 by 40 bitmap returned under "data", where the image capture action delivers its
		// thumbnail.
		Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));

		TestServer.await(() -> a.getCurrentUser().getAvatar().length() > 0);
		String avatar = a.getCurrentUser().getAvatar();
		// The avatar becomes a URL under the server's "/files/" path once the upload is done.
		assertTrue(avatar, avatar.startsWith(Contants.SERVER_URL + "/files/"));
		assertEquals(200, ((HttpURLConnection) new URL(avatar).openConnection()).getResponseCode());

		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Clears the queue of started activities so the reads below see only what the button
		// clicks start.
		app.clearNextStartedActivities();
		a.findViewById(R.id.userdetail_btn_pwd).performClick();
		assertEquals(ResetPwdActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.userdetail_btn_gesture).performClick();
		assertEquals(ResetGestureActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.userdetail_btn_logout).performClick();
		assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// Logout opens the main screen, finishes this one and leaves no current user.
		assertNull(a.getCurrentUser());
	}
}

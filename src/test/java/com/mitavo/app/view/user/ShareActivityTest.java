/*
 * Checks that the share button opens the system chooser around a text message. The text must carry
 * the app's name and end with the server's download page. The screen then reports success in a
 * toast.
 */
package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	@Test
	public void sharingTheDownloadTextReportsSuccess() {
		TestServer.start();
		ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
		a.findViewById(R.id.share_btn_weixin2).performClick();

		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent under EXTRA_INTENT, and the shared text is its
		// EXTRA_TEXT.
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("示例理财") && text.endsWith("/html/download"));
		// The success toast is already shown when the chooser starts, without any result coming
		// back from it.
		assertEquals("分享成功",
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
	}
}

/*
 * Tests the about screen's version check against the stub server, once with the server reporting
 * the installed version and once with a newer one. The screen checks on opening, which marks a
 * newer version on the screen. Pressing the version button checks again and shows a dialog. The
 * second test changes the server's version and feature text and puts them back in a finally block,
 * whether it passes or fails.
 */
package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.recharge.TestFunds;
import com.mitavo.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void theInstalledVersionIsTheLatestOne() {
		TestServer.start();
		TestFunds.user(0, null);
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The server's version check answers with the installed version: no mark, the progress closes.
		TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, a.findViewById(R.id.account_txt_version).getVisibility());

		a.findViewById(R.id.about_btn_version).performClick();
		TestServer.await(() -> ShadowDialog.getLatestDialog().isShowing());
		// A manual check with nothing newer shows the up-to-date message in the plain message
		// dialog.
		assertEquals("当前版本已经是最新的",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_msg)).getText().toString());
	}

	@Test
	public void aNewerVersionOnTheServerIsMarkedAndOffered() {
		StubServer server = TestServer.start();
		server.appVersion = "1.1";
		server.appFeature = "修复若干问题\n新增自选股";
		try {
			TestFunds.user(0, null);
			AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
			// The mark appears only after the automatic check on opening finds the server's 1.1.
			TestServer.await(() -> a.findViewById(R.id.account_txt_version).getVisibility() == View.VISIBLE);

			// The check by hand opens the update dialog with the server's text; 稍候再说 puts this version off.
			a.findViewById(R.id.about_btn_version).performClick();
			// Waits for the title too, because a progress dialog can be the latest one while the
			// check is still running.
			TestServer.await(() -> ShadowDialog.getLatestDialog().isShowing() && "发现新版本".equals(
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_txt_title)).getText().toString()));
			Dialog update = ShadowDialog.getLatestDialog();
			assertEquals("修复若干问题\n新增自选股", ((TextView) update.findViewById(R.id.u_dialog_msg)).getText().toString());
			update.findViewById(R.id.u_dialog_cancel).performClick();
			// Postponing stores the offered version under "versionNoIgnore" in the screen's
			// preferences.
			assertEquals("1.1", a.preferences.getString("versionNoIgnore", ""));
		} finally {
			server.appVersion = "1.0";
			server.appFeature = "";
		}
	}
}

/*
 * Starts the web page screen with a title and a page type, then checks that it loads the server's
 * page for that type. The test also fetches the same URL itself to show that the stub server
 * really serves HTML there. It then simulates a finished page load, which must close the loading
 * dialog and enable the web view.
 */
package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.Contants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

	@Test
	public void theTypesPageOfTheServerIsLoaded() throws Exception {
		TestServer.start();
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class).putExtra("name", "帮助中心")
				.putExtra("type", "2");
		HtmlActivity a = Robolectric.buildActivity(HtmlActivity.class, start).setup().get();
		assertEquals("帮助中心", UserScreens.text(a, R.id.header_txt_title));
		String url = shadowOf(a.webView).getLastLoadedUrl();
		// The page URL is the server URL followed by "/html/" and the type extra.
		assertEquals(Contants.SERVER_URL + "/html/2", url);
		// The test requests the page itself over HTTP, because Robolectric's web view records the
		// URL without fetching it.
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(page.getContentType().startsWith("text/html"));

		shadowOf(a.webView).performSuccessfulPageLoadClientCallbacks();
		// A finished page load clears the loading dialog field and enables the web view.
		assertNull(a.loadingDialog);
		assertTrue(a.webView.isEnabled());
	}
}

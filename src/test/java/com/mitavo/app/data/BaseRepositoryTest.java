/*
 * Drives BaseRepository against the local server to check which callback each outcome reaches and
 * what happens to the progress dialog. The shared callback writes either the failure message or
 * the word success into a one-slot array, which the test polls with TestServer.await.
 */
package com.mitavo.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.mitavo.app.TestServer;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.view.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class BaseRepositoryTest {

	private final String[] failure = new String[1];
	private final ResultCallback callback = new ResultCallback() {
		public void onSuccess(String body) {
			failure[0] = "success";
		}

		public void onFailure(String message) {
			failure[0] = message;
		}
	};

	@Test
	public void errorAnswersAndNoAnswerGoToOnFailure() throws Exception {
		TestServer.start();
		BaseRepository repository = new BaseRepository(RuntimeEnvironment.getApplication());
		// An unknown path makes the server answer with an error, and its message must reach
		// onFailure rather than onSuccess.
		repository.get(null, null, "/api/unknown", callback, false, null);
		TestServer.await(() -> failure[0] != null);
		assertEquals("接口不存在", failure[0]);

		// Binding port 0 and then closing the socket gives a loopback port with nothing listening,
		// so the post cannot connect and the connection-failure text is expected.
		ServerSocket socket = new ServerSocket(0);
		Contants.SERVER_URL = "http://127.0.0.1:" + socket.getLocalPort();
		socket.close();
		// The slot is cleared so that the await below waits for the second answer rather than
		// returning at once on the first.
		failure[0] = null;
		repository.post(null, null, "/api/token", callback, false, null);
		TestServer.await(() -> failure[0] != null);
		assertEquals("网络连接失败，请检查网络后重试", failure[0]);
	}

	@Test
	public void twoRequestsWithProgressLeaveNoDialogShown() {
		TestServer.start();
		BaseRepository repository = new BaseRepository(Robolectric.buildActivity(BaseActivity.class).create().get());
		final int[] answers = new int[1];
		ResultCallback counter = new ResultCallback() {
			public void onSuccess(String body) {
				answers[0]++;
			}

			public void onFailure(String message) {
				answers[0]++;
			}
		};
		// Both requests ask for a progress dialog with the same text and overlap in flight. Once
		// both answers have arrived, no dialog shown during the test may still be showing.
		repository.get(null, null, "/api/unknown", counter, true, "加载中");
		repository.get(null, null, "/api/unknown", counter, true, "加载中");
		TestServer.await(() -> answers[0] == 2);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}
}

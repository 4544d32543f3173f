package com.mitavo.app.data;

import static org.junit.Assert.assertEquals;

import com.mitavo.app.TestServer;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		repository.get(null, null, "/api/unknown", callback, false, null);
		TestServer.await(() -> failure[0] != null);
		assertEquals("接口不存在", failure[0]);

		ServerSocket socket = new ServerSocket(0);
		Contants.SERVER_URL = "http://127.0.0.1:" + socket.getLocalPort();
		socket.close();
		failure[0] = null;
		repository.post(null, null, "/api/token", callback, false, null);
		TestServer.await(() -> failure[0] != null);
		assertEquals("网络连接失败，请检查网络后重试", failure[0]);
	}
}

package com.mitavo.app.view.login;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.entity.request.login.RegisterReqData;
import com.mitavo.app.entity.request.login.VCodeReqData;
import com.mitavo.app.entity.response.Login.UserResponse;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.register.VCodeResponse;
import com.mitavo.app.ui.gesture.GesturePassWordView;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Random;

/**
 * Test helper for the login screens: accounts made on the server stand-in through the app's
 * BaseRepository, a saved session for them, a gesture drawn by touch, and the warning text.
 */
public final class TestAccounts {
	public static final String PASSWORD = "abc123";

	private TestAccounts() {
	}

	public static String newPhone() {
		return String.format("139%08d", new Random().nextInt(100000000));
	}

	/** Registers phone with PASSWORD (code request, then registration) and returns the answer. */
	public static UserResponse register(Activity a, String phone) {
		VCodeReqData code = new VCodeReqData();
		code.setBizType(1);
		code.setMobile(phone);
		VCodeResponse sent = JsonUtil.fromJson(call(a, null, code, SystemDataInterface.VCODE_URL), VCodeResponse.class);
		RegisterReqData data = new RegisterReqData();
		data.setLoginName(phone);
		data.setNickName("测试用户");
		data.setPassword(PASSWORD);
		data.setvCodeId(sent.getResponse().getvCodeId());
		data.setvCode(TestServer.start().getLastSmsCode(phone));
		return JsonUtil.fromJson(call(a, null, data, SystemDataInterface.USER_URL), UserResponse.class);
	}

	/** Registers phone and saves a logged-in session for it, as the login callbacks do. */
	public static UserSession loggedIn(BaseActivity a, String phone) {
		UserSession session = new UserSession();
		session.setUserToken(register(a, phone).getResponse());
		session.login(phone, PASSWORD);
		a.saveUserSession(session);
		return session;
	}

	/** One request the app's way; returns the answer's body. */
	public static String call(Activity a, UserToken token, Object data, String url) {
		final String[] body = new String[1];
		new BaseRepository(a).post(token, data, url, new ResultCallback() {
			public void onSuccess(String result) {
				body[0] = result;
			}

			public void onFailure(String message) {
				throw new AssertionError(message);
			}
		}, false, null);
		TestServer.await(() -> body[0] != null);
		return body[0];
	}

	/** Runs the action, which makes the server send an SMS to phone, and returns that SMS's text. */
	public static String sms(String phone, Runnable action) {
		// The server stand-in prints each SMS on its console.
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return console.toString().split("\\[SMS " + phone + "\\] ")[1].split("\n")[0].trim();
	}

	public static String warning(Activity a) {
		return ((TextView) a.findViewById(R.id.warn_txt_msg)).getText().toString();
	}

	/** Draws through the given dots (0-8, row by row) with one touch. */
	public static void draw(GesturePassWordView view, int... dots) {
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int k = 0; k < dots.length; k++) {
			int action = k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			float x = (view.getWidth() - 3 * cell) / 2 + cell * (dots[k] % 3 + 0.5f);
			float y = (view.getHeight() - 3 * cell) / 2 + cell * (dots[k] / 3 + 0.5f);
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			if (k == dots.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}
}

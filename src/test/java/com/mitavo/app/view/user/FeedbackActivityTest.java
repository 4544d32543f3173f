/*
 * Tests the feedback screen: a send with empty text is refused with an inline warning. A filled-in
 * send goes to the stub server, which closes the screen with a thank-you toast.
 */
package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.recharge.TestFunds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	@Test
	public void blankTextWarnsThenTheFeedbackIsSentAndTheScreenCloses() {
		TestServer.start();
		TestFunds.user(0, null);
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		a.findViewById(R.id.feedback_btn).performClick();
		// The warning appears at once; the empty text is refused before any request is made.
		assertEquals("请输入您的意见或建议", UserScreens.text(a, R.id.warn_txt_msg));

		((EditText) a.findViewById(R.id.feedback_edit)).setText("希望增加自选股提醒");
		((EditText) a.findViewById(R.id.feedback_edit_phone)).setText("13900000000");
		a.findViewById(R.id.feedback_btn).performClick();
		// Only after the server's answer does the screen finish and show the thank-you toast.
		TestServer.await(a::isFinishing);
		assertEquals("感谢您的意见反馈",
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
	}
}

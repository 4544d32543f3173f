/*
 * Sends the user's feedback text and an optional contact phone to the server in one POST, after
 * checking that the text is not blank. Thanking the user and closing the screen happen in
 * FeedbackCallback, not here.
 */
package com.mitavo.app.view.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.user.FeedbackReqData;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;

/**
 * 意见反馈: the text (required) and a contact phone go to the server; FeedbackCallback thanks the
 * user and closes the screen.
 */
public class FeedbackActivity extends BaseActivity implements OnClickListener {
	/**
	 * Both fields are read only when the send button is clicked; the phone field may stay empty.
	 */
	private EditText contentEdit;
	private EditText phoneEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_feedback", R.layout.user_feedback));
		super.setTitleWithLeftButton("意见反馈", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		contentEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "feedback_edit", R.id.feedback_edit));
		phoneEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "feedback_edit_phone", R.id.feedback_edit_phone));
		findViewById(ResourceHelper.getIdId(this, "feedback_btn", R.id.feedback_btn)).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		hideWarning();
		String content = contentEdit.getText().toString();
		if (StringUtils.isEmpty(content, true)) {
			// The field's own hint doubles as the warning text, so changing the hint in the layout
			// changes this message too.
			showWarning(contentEdit.getHint().toString());
			return;
		}
		FeedbackReqData data = new FeedbackReqData();
		// The blank check looks at the untrimmed text, but both values are trimmed before they are
		// sent.
		data.setContent(content.trim());
		data.setPhone(phoneEdit.getText().toString().trim());
		// true with 提交中... shows a progress text while the request runs; nothing else changes
		// until FeedbackCallback answers.
		getRequester().post(getUserToken(), data, SystemDataInterface.FEEDBACK_URL, new FeedbackCallback(this), true, "提交中...");
	}
}

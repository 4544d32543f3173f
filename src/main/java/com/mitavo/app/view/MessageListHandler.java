/*
 * Handles the message list reply. It stores the server's total message count under "newMsgCount"
 * and compares it with the "msgCount" already stored, then tells the listener how many messages
 * are new. When the reply cannot be parsed, reports no success or lacks a pager, or when the
 * request fails, the listener is told nothing and nothing is stored.
 */
package com.mitavo.app.view;

import android.content.SharedPreferences.Editor;

import com.mitavo.app.common.ProgressListener;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.user.MessageItemsResponse;
import com.mitavo.app.utils.JsonUtil;

/**
 * Answer of MESSAGE_LIST_URL: the message total is kept as "newMsgCount"; more messages than the
 * "msgCount" already seen go to onNewMessages with the difference, otherwise onNoNewMessages.
 */
class MessageListHandler implements ResultCallback {

	final BaseActivity activity;
	final ProgressListener listener;

	MessageListHandler(BaseActivity activity, ProgressListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String responseBody) {
		MessageItemsResponse response = JsonUtil.fromJson(responseBody, MessageItemsResponse.class);
		if (response == null || !response.isSuccess() || response.getResponse() == null
				|| response.getResponse().getPager() == null) {
			return;
		}
		int total = response.getResponse().getPager().getTotalCount();
		Editor editor = activity.preferences.edit();
		editor.putInt("newMsgCount", total);
		editor.commit();
		int seen = activity.preferences.getInt("msgCount", 0);
		// A total of 12 with 9 seen reports 3 new messages; a total equal to or below the seen
		// count reports none.
		if (total > seen) {
			listener.onNewMessages(total - seen);
		} else {
			listener.onNoNewMessages();
		}
	}

	@Override
	public void onFailure(String message) {
	}
}

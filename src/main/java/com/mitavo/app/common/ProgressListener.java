package com.mitavo.app.common;

/**
 * Told by the message check: onNewMessages with the count of new messages, onNoNewMessages when there are none.
 */
public interface ProgressListener {
	void onNoNewMessages();

	void onNewMessages(int count);
}

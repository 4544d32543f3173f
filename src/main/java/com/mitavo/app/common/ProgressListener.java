package com.mitavo.app.common;

/**
 * Told by the message check: onProgress with the count of new messages, onStart when there are none.
 */
public interface ProgressListener {
	void onStart();

	void onProgress(int percentage);
}

package com.mitavo.app.view.main;

import android.widget.Button;

import com.mitavo.app.common.ProgressListener;

/**
 * Holds the button and its two background resources for MainVersionCallback.
 */
class MainVersionCheckCallback implements ProgressListener {

	final MainActivity activity;
	
	final Button button;
	
	final int backgroundRes;

	final int fallbackRes;

	MainVersionCheckCallback(MainActivity activity, Button button,
			int backgroundRes, int fallbackRes) {
		this.activity = activity;
		this.button = button;
		this.backgroundRes = backgroundRes;
		this.fallbackRes = fallbackRes;
	}

	/**
	 * The count is ignored; every call sets the same background.
	 */
	@Override
	public void onNewMessages(int count) {
		button.setBackgroundResource(backgroundRes);
	}

	@Override
	public void onNoNewMessages() {
		// With no new messages the version is loaded, and the answer comes back through
		// MainVersionCallback.
		activity.loadVersion(new MainVersionCallback(this));
	}

}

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
	 * The percentage is ignored; every progress call sets the same background.
	 */
	@Override
	public void onProgress(int percentage) {
		button.setBackgroundResource(backgroundRes);
	}

	@Override
	public void onStart() {
		// Starting the check loads the version, and the answer comes back through
		// MainVersionCallback.
		activity.loadVersion(new MainVersionCallback(this));
	}

}

package com.mitavo.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off starts the idle time of a logged-in session (state home); when the user unlocks,
 * a session idle for too long asks for the gesture or the login again, as onRestart does.
 */
class ScreenStateReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	ScreenStateReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			activity.refreshHomeSession();
		} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && !activity.checkHomeState()) {
			activity.checkUser(null, null, false);
		}
	}
}

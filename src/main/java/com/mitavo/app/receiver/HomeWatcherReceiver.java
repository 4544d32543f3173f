/*
 * Listens for the close-system-dialogs broadcast and stamps the owning activity's session, then
 * saves it back through that activity.
 */
package com.mitavo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitavo.app.common.UserSession;
import com.mitavo.app.common.UserSession.UserState;
import com.mitavo.app.view.BaseActivity;

import java.util.Calendar;

/**
 * The home or recent-apps key starts the idle time of a logged-in session: state home, expiry now.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

	private final BaseActivity activity;

	public HomeWatcherReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String reason = intent.getStringExtra("reason");
		// Both the action and the reason must match; any other dialog close leaves the session
		// alone.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& ("homekey".equals(reason) || "recentapps".equals(reason))) {
			UserSession userSession = activity.getUserSession();
			// Only a session in the login state changes, so a second home press, with the state
			// already home, keeps the first stamp.
			if (userSession != null && userSession.getUserState() == UserState.login) {
				userSession.setUserState(UserState.home);
				userSession.setExpireTime(Calendar.getInstance().getTime());
				activity.saveUserSession(userSession);
			}
		}
	}
}

/*
 * Ticks the verification-code countdown once a second, writing the remaining seconds onto the
 * button and re-posting itself until the count reaches zero, then calls resetCodeButton.
 */
package com.mitavo.app.view.getbackpwd;

final class CountdownRunnable implements Runnable {

	private final GetBackActivity activity;

	CountdownRunnable(GetBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Decrements before display, so a count set to 60 first shows 59 one second later.
		activity.countdown--;
		activity.codeButton.setText(activity.countdown + "秒");
		if (activity.countdown > 0) {
			activity.handler.postDelayed(this, 1000);
		} else {
			activity.resetCodeButton();
		}
	}
}

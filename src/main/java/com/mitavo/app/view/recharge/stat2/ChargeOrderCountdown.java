package com.mitavo.app.view.recharge.stat2;

/**
 * One tick of the resend countdown: shows the seconds left and reposts itself each second, then
 * enables the resend button at zero.
 */
class ChargeOrderCountdown implements Runnable {
	final ChargeOrderAdvanceActivity activity;

	ChargeOrderCountdown(ChargeOrderAdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		activity.timeButton.setText(activity.countdown + "秒");
		if (activity.countdown > 0) {
			activity.countdownHandler.postDelayed(this, 1000);
		} else {
			activity.resetCountdownButton();
		}
	}
}

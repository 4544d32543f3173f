/*
 * Runnable behind ChargeOrderAdvanceActivity.pollTask. It queries the order state and reschedules
 * itself every 3000 ms while pollCount stays above zero, then removes itself.
 */
package com.mitavo.app.view.recharge.stat2;

class OrderPollTask implements Runnable {
	final ChargeOrderAdvanceActivity activity;

	OrderPollTask(ChargeOrderAdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.pollCount > 0) {
			activity.queryOrderState(activity.advanceResponse
					.getResponse().getOrderId()
					+ "");
			activity.pollHandler.postDelayed(this, 3000);
		} else {
			activity.pollHandler.removeCallbacks(activity.pollTask);
		}
	}
}

/*
 * Runs one tick of the resend countdown and reschedules itself every second on the activity's
 * handler until the count reaches zero.
 */
package com.mitavo.app.view.recharge;

class ResendCountdown implements Runnable {
    final BindBankCardCodeActivity activity;

    ResendCountdown(BindBankCardCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The count is decremented before it is shown, so a count of 60 first shows 59秒, and the
        // last tick shows 0秒 before resetCountdown.
        activity.countdownSeconds--;
        activity.resendButton.setText(activity.countdownSeconds + "秒");
        if (activity.countdownSeconds > 0) {
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.resetCountdown();
        }
    }
}

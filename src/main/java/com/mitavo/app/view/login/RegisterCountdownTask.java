/*
 * Counts down once per second for the verification-code button on RegisterActivity and shows the
 * seconds left on codeButton. Starting from 60, it posts itself again until countdown reaches 0,
 * then calls resetCountdown.
 */
package com.mitavo.app.view.login;

class RegisterCountdownTask implements Runnable {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.countdown--;
        this.activity.codeButton.setText(this.activity.countdown + "秒");
        if (this.activity.countdown > 0) {
            this.activity.handler.postDelayed(this, 1000);
        } else {
            this.activity.resetCountdown();
        }
    }
}

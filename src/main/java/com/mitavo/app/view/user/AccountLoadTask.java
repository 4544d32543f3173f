/*
 * Runnable that starts the profile load and hands the results to an AccountLoadCallback, which
 * reaches the activity through this task.
 */
package com.mitavo.app.view.user;

class AccountLoadTask implements Runnable{

    final UserAccountActivity activity;

    AccountLoadTask(UserAccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadUserProfile(new AccountLoadCallback(this));
    }
}

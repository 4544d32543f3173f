/*
 * Runnable that starts BasePollingService from the main view's context; MainView posts it with a
 * two-second delay after each list load.
 */
package com.mitavo.app.view.main;

import android.content.Intent;

import com.mitavo.app.polling.BasePollingService;

class MainPollServiceStarter implements Runnable {
    final MainView view;

    MainPollServiceStarter(MainView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.context.startService(new Intent(view.context, BasePollingService.class));
    }
}

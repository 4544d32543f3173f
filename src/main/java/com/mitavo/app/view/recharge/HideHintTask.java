/*
 * Hides the city picker's section overlay; SectionSelectListener schedules it 1500 ms after a
 * section is chosen.
 */
package com.mitavo.app.view.recharge;

import android.view.View;

class HideHintTask implements Runnable {
    final RechargeChooseCityActivity activity;

    HideHintTask(RechargeChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayView.setVisibility(View.GONE);
    }
}

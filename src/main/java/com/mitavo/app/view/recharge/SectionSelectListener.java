/*
 * Jumps the city list to a chosen index section. The first character of the section label is
 * looked up in the adapter, the list scrolls to that position, and the overlay shows that item's
 * time text until HideHintTask hides it.
 */
package com.mitavo.app.view.recharge;

import android.view.View;

import com.mitavo.app.ui.recharge.SectionListener;
import com.mitavo.app.utils.MarketInfo;

class SectionSelectListener implements SectionListener {
    final RechargeChooseCityActivity activity;

    SectionSelectListener(RechargeChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionSelected(String section) {
        // Only the first character is used, and an empty section string makes charAt throw.
        char sectionChar = section.charAt(0);
        int position = activity.cityAdapter.getPositionForSection(sectionChar);
        // A result of -1 means no item starts that section, and then nothing on screen changes.
        if (position != -1) {
            activity.cityListView.setSelection(position);
            MarketInfo market = (MarketInfo) activity.cityAdapter.getItem(position);
            activity.overlayView.setText(market.getTime());
            activity.overlayView.setVisibility(View.VISIBLE);
            // Removing before reposting restarts the timer, so repeated taps keep hideHintTask
            // 1500 ms after the last tap.
            activity.handler.removeCallbacks(activity.hideHintTask);
            activity.handler.postDelayed(activity.hideHintTask, 1500);
        }
    }
}

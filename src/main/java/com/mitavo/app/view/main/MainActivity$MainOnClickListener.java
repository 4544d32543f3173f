package com.mitavo.app.view.main;

import android.view.View;
import android.widget.ScrollView;

/**
 * Tab bar click: moves the pager to this tab's index, 0 to 3 as set in unregisterReceivers.
 */
class MainActivity$MainOnClickListener implements View.OnClickListener {
    private int tabIndex = 0;
    final MainActivity activity;
    public MainActivity$MainOnClickListener(MainActivity activity,int id) {
        this.activity = activity;
        tabIndex = id;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.setCurrentItem(tabIndex);
        // Only tab 0 is also scrolled to the top.
        if (tabIndex == 0) {
            ((ScrollView) activity.homeView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
        }
    }
}

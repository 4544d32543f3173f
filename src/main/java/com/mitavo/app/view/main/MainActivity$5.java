package com.mitavo.app.view.main;

import android.view.View;
import android.widget.ScrollView;

/**
 * Title button: scrolls the visible page to the top. On pages 1 and 3 it also reloads data.
 */
class MainActivity$5 implements View.OnClickListener {
   final MainActivity activity;
   MainActivity$5(MainActivity activity) {
   this.activity = activity;
   }

@Override
public void onClick(View v) {
    // Each page must already have mPullRefreshScrollView from initScrollView, or this throws
    // NullPointerException.
    if (MainActivity.currIndex == 0) {
        ((ScrollView) activity.homeView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
    } else if (MainActivity.currIndex == 1) {
        ((ScrollView) activity.sellView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
        activity.sellView.startRefData();
    } else if (MainActivity.currIndex == 2) {
        ((ScrollView) activity.balanceView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
    } else if (MainActivity.currIndex == 3) {
        ((ScrollView) activity.tradeView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
        activity.tradeView.startRefData();
    }
}
}

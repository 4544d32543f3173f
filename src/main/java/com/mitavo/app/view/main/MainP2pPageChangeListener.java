/*
 * Watches MainP2pActivity's pager: during a swipe it keeps the pager's parent from taking the
 * touch, and on a newly chosen page it restarts the progress animation for that page.
 */
package com.mitavo.app.view.main;

import android.support.v4.view.ViewPager;

public class MainP2pPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainP2pActivity activity;
	
	public MainP2pPageChangeListener(MainP2pActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int index) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Called many times during one swipe, so the parent stays blocked for the whole gesture.
		activity.pager.getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageSelected(int index) {
		activity.pager.getParent().requestDisallowInterceptTouchEvent(true);
		activity.startProgressAnimation(activity.pager.getCurrentItem());
	}

}

/*
 * Keeps MainActivity's view pager from losing touches to its parent during a swipe, and tells the
 * activity which page to show.
 */
package com.mitavo.app.view.main;

import android.support.v4.view.ViewPager;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;
	
	public MainPageChangeListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int index) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		activity.viewPager.getParent()
		.requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageSelected(int index) {

		activity.viewPager.getParent()
				.requestDisallowInterceptTouchEvent(true);

		// index is the newly selected page position, passed straight to the activity.
		activity.switchPage(index);
	}

}

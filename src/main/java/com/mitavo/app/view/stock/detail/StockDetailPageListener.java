/*
 * Passes ViewPager events on to StockDetailActivity: pageDragging tracks whether the user is
 * dragging, and each page change re-highlights the matching tab through selectTab.
 */
package com.mitavo.app.view.stock.detail;

import android.support.v4.view.ViewPager;

public class StockDetailPageListener implements ViewPager.OnPageChangeListener {

	final StockDetailActivity activity;

	public StockDetailPageListener(StockDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Only the dragging state sets the flag; both settling and idle clear it.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			activity.pageDragging = true;
		} else {
			activity.pageDragging = false;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		if (position == 0 && positionOffset == 0 && positionOffsetPixels == 0) {
			if (activity.pageDragging) {

			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab highlight in step with the page shown, whether the change came from a
		// swipe or from setCurrentItem.
		activity.selectTab(position);
	}

}

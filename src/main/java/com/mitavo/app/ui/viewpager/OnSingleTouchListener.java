/*
 * Callback that ChildViewPager fires when a touch lifts at the same point where it went down.
 */
package com.mitavo.app.ui.viewpager;

public interface OnSingleTouchListener {

	public void onSingleTap();
	
}

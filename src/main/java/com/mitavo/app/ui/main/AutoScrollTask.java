/*
 * Timer step that advances the slide show's currentIndex, wrapping after the last page, and asks
 * its handler to show it.
 */
package com.mitavo.app.ui.main;

class AutoScrollTask implements Runnable {
	final SlideShowView owner;

	AutoScrollTask(SlideShowView view) {
		owner=view;
	}

	@Override
	public void run() {
		synchronized (owner.viewPager) {
			owner.currentIndex=(owner.currentIndex+1)%owner.pageViews.size();
			owner.handler.obtainMessage().sendToTarget();
		}
	}
}

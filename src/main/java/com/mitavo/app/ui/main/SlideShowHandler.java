/*
 * On each message, moves the slide show's pager to its stored currentIndex; AutoScrollTask sends
 * one per tick.
 */
package com.mitavo.app.ui.main;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler {
	final SlideShowView owner;

	SlideShowHandler(SlideShowView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.viewPager.setCurrentItem(owner.currentIndex);
	}
}

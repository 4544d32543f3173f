/*
 * Touch listener that dismisses the static KeyBoardUtil2.popupWindow on any touch and returns
 * true, consuming the event so the touched view does no further handling.
 */
package com.mitavo.app.utils;

import android.view.MotionEvent;
import android.view.View;

class KeyboardDismissListener implements View.OnTouchListener {
	final KeyBoardUtil2 keyboard;

	KeyboardDismissListener(KeyBoardUtil2 keyBoardUtil2) {
		keyboard = keyBoardUtil2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		KeyBoardUtil2.popupWindow.dismiss();
		return true;
	}
}

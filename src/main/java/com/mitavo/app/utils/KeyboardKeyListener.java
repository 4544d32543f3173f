/*
 * Makes the back key close the custom keyboard popup before anything else reacts to it.
 */
package com.mitavo.app.utils;

import android.view.KeyEvent;
import android.view.View;

class KeyboardKeyListener implements View.OnKeyListener {
	final KeyBoardUtil2 keyboard;

	KeyboardKeyListener(KeyBoardUtil2 keyBoardUtil2) {
		keyboard = keyBoardUtil2;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only a back key-down while the popup is showing is consumed; every other key, and back
		// with no popup up, returns false so normal handling continues.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& KeyBoardUtil2.popupWindow != null && KeyBoardUtil2.popupWindow.isShowing()) {
			KeyBoardUtil2.popupWindow.dismiss();// 这里写明模拟back键的行为
			handled = true;
		}
		return handled;
	}
}

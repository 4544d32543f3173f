/*
 * On every focus change it first hides the system input for the keyboard's editText, then shows
 * the custom keyboard when focus arrives and hides it when focus leaves.
 */
package com.mitavo.app.utils;

import android.view.View;

class KeyboardFocusListener implements View.OnFocusChangeListener {
	final KeyBoardUtil2 keyboard;

	KeyboardFocusListener(KeyBoardUtil2 keyBoardUtil2) {
		keyboard = keyBoardUtil2;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		keyboard.hideSystemInput(keyboard.editText);
		if (hasFocus) {
			keyboard.showKeyBoard();
		} else {
			keyboard.hideKeyBoard();
		}
	}
}

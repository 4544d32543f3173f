/*
 * On touch it suppresses the system soft keyboard for editText and shows the custom keyboard
 * instead.
 */
package com.mitavo.app.utils;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class KeyboardTouchListener implements View.OnTouchListener {
	final KeyBoardUtil2 keyboard;
	
	KeyboardTouchListener(KeyBoardUtil2 keyBoardUtil2) {
		keyboard = keyBoardUtil2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		keyboard.hideSystemInput(keyboard.editText);
		// disableSoftInput may set editText to TYPE_NULL; the check below restores the two
		// password input types afterwards and moves the cursor to the end of the text.
		SoftInputHelper.disableSoftInput(keyboard.editText, keyboard.activity);
		keyboard.showKeyBoard();
		if (keyboard.inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
				|| keyboard.inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
			keyboard.editText.setInputType(keyboard.inputType);
			keyboard.editText.setSelection(keyboard.editText.getText().length());
		}
		// Returning false leaves the touch unconsumed, so the EditText still handles it itself.
		return false;
	}
}

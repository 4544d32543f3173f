/*
 * Attaches a SpacingTextWatcher that keeps the field's text in space-separated groups of four; a
 * null field is ignored.
 */
package com.mitavo.app.utils;

import android.widget.EditText;

public class SpacingFormatter {

	public static void addSpacingWatcher(EditText editText) {
		if (editText != null) {
			editText.addTextChangedListener(new SpacingTextWatcher(editText));
		}
	}
}

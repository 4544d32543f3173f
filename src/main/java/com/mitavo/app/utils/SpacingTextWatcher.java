/*
 * Reformats an EditText into groups of four characters separated by spaces as the user types: the
 * before and on callbacks record the old length, old space count and new text, and
 * afterTextChanged rebuilds the spacing and writes it back with setText.
 */
package com.mitavo.app.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

final class SpacingTextWatcher implements TextWatcher {
	final EditText editText;

	SpacingTextWatcher(final EditText editText) {
		this.editText = editText;
		this.lengthBefore = 0;
		this.lengthAfter = 0;
		this.formatting = false;
		this.cursorPos = 0;
		buffer = new StringBuffer();
		spaceCount = 0;
	}

	int lengthBefore;

	int lengthAfter;

	boolean formatting;

	int cursorPos;

	private char[] chars;

	private StringBuffer buffer;

	int spaceCount;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lengthBefore = s.length();
		if (buffer.length() > 0)
			buffer.delete(0, buffer.length());

		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lengthAfter = s.length();
		buffer.append(s.toString());
		if (lengthAfter != lengthBefore && lengthAfter > 3) {
			// Toggling matters because setText below re-enters all three callbacks: the nested
			// onTextChanged flips formatting back to false, so the nested afterTextChanged returns
			// at once instead of looping.
			formatting = !formatting;
		} else {
			formatting = false;
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			cursorPos = editText.getSelectionEnd();
		}
		else {
			return;
		}
		
		for (int index = 0; index < buffer.length();) {
			if (buffer.charAt(index) == ' ') {
				buffer.deleteCharAt(index);
			} else
				index++;
		}

		int spaceCount = 0;
		for (int i = 0; i < buffer.length(); i++) {
			// Positions 4, 9, 14 and 19 of the growing buffer get a space, so "12345678" becomes
			// "1234 5678"; text after the fourth space is not split further.
			if (i == 4 || i == 9 || i == 14 || i == 19) {
				buffer.insert(i, ' ');
				spaceCount++;
			}
		}
		
		// Only added spaces move the cursor: typing "5" after "1234" takes it from 5 to 6; fewer
		// spaces leave it to the clamp below.
		if (spaceCount > this.spaceCount) {
			cursorPos += (spaceCount - this.spaceCount);
		}

		chars = new char[buffer.length()];
		buffer.getChars(0, buffer.length(), chars, 0);
		String result = buffer.toString();
		if (cursorPos > result.length()) {
			cursorPos = result.length() ;
		} else if (cursorPos < 0) {
			cursorPos = 0;
		}


		editText.setText(result);
		Editable editable = editText.getText();
		try {

		Selection.setSelection(editable, cursorPos);
		} catch (Exception ex) {
		}
		
		formatting = false;
	}
}

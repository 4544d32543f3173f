/*
 * Checks that the watcher added by SpacingFormatter puts a space after every four digits as a
 * 19-digit number is entered one character at a time.
 */
package com.mitavo.app.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpacingFormatterTest {

	@Test
	public void cardNumberIsGroupedByFourAsItIsTyped() {
		EditText edit = new EditText(RuntimeEnvironment.getApplication());
		SpacingFormatter.addSpacingWatcher(edit);
		// Appending one character at a time fires the watcher after each keystroke, so the spaces
		// it has already inserted must not throw off later groups.
		for (char c : "6222021234567890123".toCharArray()) {
			edit.append(String.valueOf(c));
		}
		assertEquals("6222 0212 3456 7890 123", edit.getText().toString());
	}
}

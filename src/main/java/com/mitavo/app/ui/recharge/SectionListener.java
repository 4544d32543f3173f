package com.mitavo.app.ui.recharge;

/**
 * Told which letter of a LetterlistView the finger is on.
 */
public interface SectionListener {
	void onSectionSelected(String section);
}

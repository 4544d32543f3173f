package com.mitavo.app.ui.menu;

/**
 * Told which entry of a TextMenu was picked: its value and its label.
 */
public interface MenuItemListener {
	void onItemSelected(String value, String text);
}

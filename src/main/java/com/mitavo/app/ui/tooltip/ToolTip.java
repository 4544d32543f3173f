package com.mitavo.app.ui.tooltip;

/**
 * What a tooltip shows: its text and background colour.
 */
public class ToolTip {
	CharSequence text;
	int color;

	public ToolTip withText(CharSequence text) {
		this.text = text;
		return this;
	}

	public ToolTip withColor(int color) {
		this.color = color;
		return this;
	}
}

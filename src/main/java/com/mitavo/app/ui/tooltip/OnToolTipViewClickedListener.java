package com.mitavo.app.ui.tooltip;

/**
 * Told when a tap closes a tooltip.
 */
public interface OnToolTipViewClickedListener {
	void onToolTipClosed(ToolTipView view);
}

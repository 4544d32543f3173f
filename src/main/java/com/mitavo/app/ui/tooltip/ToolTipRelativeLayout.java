/*
 * Adds a ToolTipView as a child and places it with margins under a target view.
 */
package com.mitavo.app.ui.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layer that shows tooltips just below the views they are about.
 */
public class ToolTipRelativeLayout extends RelativeLayout {

	public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolTipView showToolTipForView(ToolTip toolTip, View view) {
		ToolTipView toolTipView = new ToolTipView(getContext(), toolTip);
		int[] layoutPos = new int[2];
		int[] viewPos = new int[2];
		getLocationOnScreen(layoutPos);
		view.getLocationOnScreen(viewPos);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Screen positions are subtracted so the margins are relative to this layout: a layout at
		// y 100 and a 40px-high view at y 250 give a topMargin of 190.
		params.leftMargin = viewPos[0] - layoutPos[0];
		params.topMargin = viewPos[1] - layoutPos[1] + view.getHeight();
		addView(toolTipView, params);
		return toolTipView;
	}
}

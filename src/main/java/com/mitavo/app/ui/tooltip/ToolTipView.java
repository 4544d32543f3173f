/*
 * A TextView built from a ToolTip's text and colour that handles its own clicks.
 */
package com.mitavo.app.ui.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tooltip box. A tap removes it and tells the listener.
 */
public class ToolTipView extends TextView implements View.OnClickListener {
	private OnToolTipViewClickedListener listener;

	public ToolTipView(Context context, ToolTip toolTip) {
		super(context);
		setText(toolTip.text);
		setBackgroundColor(toolTip.color);
		setTextColor(Color.DKGRAY);
		setPadding(16, 10, 16, 10);
		setOnClickListener(this);
	}

	public void setOnToolTipViewClickedListener(OnToolTipViewClickedListener listener) {
		this.listener = listener;
	}

	public void remove() {
		// A view with no parent has nothing to detach, so a second remove does nothing.
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The view is detached before the listener runs, so the listener finds it already gone
		// from the layout.
		remove();
		if (listener != null) {
			listener.onToolTipClosed(this);
		}
	}
}

/*
 * Grid view that takes the full height of all its rows and never scrolls by dragging, so a
 * scrolling parent can hold it whole.
 */
package com.mitavo.app.ui.grape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GrapeGridview extends GridView {
	public GrapeGridview(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public GrapeGridview(Context context, AttributeSet attributeSet, int paramInt) {
		super(context, attributeSet, paramInt);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every move event is consumed here and never reaches the grid, so a drag cannot scroll
		// it; down and up events still pass through.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a very large bound lets the grid take the full height of every row;
		// the shift keeps the size clear of the two top bits that MeasureSpec uses for the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST));
	}
}

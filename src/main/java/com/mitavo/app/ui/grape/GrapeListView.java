/*
 * List view that measures to the full height of all its items instead of a scrolling window.
 */
package com.mitavo.app.ui.grape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class GrapeListView extends ListView {

	public GrapeListView(Context context) {
		super(context);
	}

	public GrapeListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public GrapeListView(Context context, AttributeSet attributeSet,
			int paramInt) {
		super(context, attributeSet, paramInt);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an AT_MOST bound this large, the list takes every item's height; the shift keeps
		// the size out of MeasureSpec's two mode bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST));
	}
}

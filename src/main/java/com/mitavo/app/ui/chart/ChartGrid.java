package com.mitavo.app.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The grid both charts draw on: a band for the top label, the upper (price) chart split in four
 * rows and four columns, a band for the x-axis labels, and the lower (volume) chart down to the
 * bottom edge. onDraw works out the geometry from the view's size before it draws, so subclasses
 * read it after super.onDraw.
 */
public class ChartGrid extends View {

	/** Text size of the axis labels, also the height of the label bands */
	public static final float DEFAULT_AXIS_TITLE_SIZE = 22;

	/** 上图的底边 */
	protected float UPER_CHART_BOTTOM;
	/** 下图的顶边 */
	protected float LOWER_CHART_TOP;

	private float upperChartTop;
	// Both charts switch these off; the grid draws no tabs or titles of its own.
	private boolean showLowerChartTabs;
	private boolean showTopTitles;

	public ChartGrid(Context context) {
		super(context);
	}

	public ChartGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The upper chart gets three quarters of the height left by the two label bands.
		float band = DEFAULT_AXIS_TITLE_SIZE + 6;
		upperChartTop = DEFAULT_AXIS_TITLE_SIZE + 2;
		float charts = getHeight() - 1 - upperChartTop - band;
		UPER_CHART_BOTTOM = upperChartTop + charts * 3 / 4;
		LOWER_CHART_TOP = UPER_CHART_BOTTOM + band;

		float right = getWidth() - 1;
		Paint paint = new Paint();
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(1, upperChartTop, right, UPER_CHART_BOTTOM, paint);
		canvas.drawRect(1, LOWER_CHART_TOP, right, getHeight() - 1, paint);
		for (int i = 1; i < 4; i++) {
			float y = UPER_CHART_BOTTOM - getLatitudeSpacing() * i;
			canvas.drawLine(1, y, right, y, paint);
			float x = 1 + (right - 1) * i / 4;
			canvas.drawLine(x, upperChartTop, x, UPER_CHART_BOTTOM, paint);
			canvas.drawLine(x, LOWER_CHART_TOP, x, getHeight() - 1, paint);
		}
	}

	public float getUperChartHeight() {
		return UPER_CHART_BOTTOM - upperChartTop;
	}

	public float getLowerChartHeight() {
		return getHeight() - 1 - LOWER_CHART_TOP;
	}

	/** The height of one of the four rows of the upper chart */
	public float getLatitudeSpacing() {
		return getUperChartHeight() / 4;
	}

	public void setShowLowerChartTabs(boolean showLowerChartTabs) {
		this.showLowerChartTabs = showLowerChartTabs;
	}

	public void setShowTopTitles(boolean showTopTitles) {
		this.showTopTitles = showTopTitles;
	}
}

/*
 * ACTION_DOWN clears the pad and starts a drawing, moves add each dot hit for the first time, and
 * ACTION_UP ends the drawing and hands the result to the GestureCallback. onDraw paints the dots
 * and the lines that join selected dots in hit order. While a drawing is under way it also paints
 * a line to the finger. Callers end the feedback with showErrorState, reset or clear.
 */
package com.mitavo.app.ui.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mitavo.app.utils.CircleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pad. A finished drawing is reported as the 0-based dot indices joined by "," (e.g.
 * "0,4,8"); fewer than four dots is reported as an error. The saved pattern lives in the app's
 * preferences, so the pad that sets it and the one that verifies it need not be the same view.
 */
public class GesturePassWordView extends View {

	private static final String KEY = "gesture_password";
	private static final int MIN_DOTS = 4;

	/**
	 * Dot indices in hit order; the contains check in onTouchEvent keeps each index in the list at
	 * most once.
	 */
	private final List<Integer> selected = new ArrayList<Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private GestureCallback callback;
	private boolean error;
	/**
	 * True from ACTION_DOWN until ACTION_UP; while it is false, moves select nothing and no line
	 * follows the finger.
	 */
	private boolean drawing;
	private float touchX;
	private float touchY;
	private final Runnable clearTask = new Runnable() {
		public void run() {
			clear();
		}
	};

	public GesturePassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCompleteListener(GestureCallback callback) {
		this.callback = callback;
	}

	public void savePattern(String pattern) {
		prefs().edit().putString(KEY, pattern).commit();
	}

	public boolean verify(String pattern) {
		String saved = prefs().getString(KEY, null);
		return saved != null && saved.equals(pattern);
	}

	/** Keeps the drawing on screen for a moment (or until the next touch), then clears it. */
	public void reset() {
		// Removing first makes repeated calls restart the one-second delay rather than queue
		// several clears.
		removeCallbacks(clearTask);
		postDelayed(clearTask, 1000);
	}

	public void clear() {
		removeCallbacks(clearTask);
		selected.clear();
		error = false;
		drawing = false;
		invalidate();
	}

	public void showErrorState() {
		error = true;
		invalidate();
	}

	private SharedPreferences prefs() {
		return getContext().getSharedPreferences("SP_DATA_NAME", Context.MODE_PRIVATE);
	}

	private float cell() {
		// Cells are square and sized from the shorter side, so the grid is centred along the
		// longer one: 300x450 gives 100px cells and a 75px top offset.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int i) {
		return (getWidth() - 3 * cell()) / 2 + cell() * (i % 3 + 0.5f);
	}

	private float centerY(int i) {
		return (getHeight() - 3 * cell()) / 2 + cell() * (i / 3 + 0.5f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clear();
			drawing = true;
			// falls through: the first point is hit-tested like a move
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; drawing && i < 9; i++) {
				// The hit radius is a third of a cell, larger than the quarter-cell dot that is
				// drawn. A quick swipe whose sampled points all miss a dot skips that dot.
				if (!selected.contains(i) && CircleUtil.isWithinRadius(touchX, touchY, cell() / 3, centerX(i), centerY(i))) {
					selected.add(i);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// An UP with no drawing under way, or with no dot hit, just clears the pad without any
			// callback.
			if (!drawing || selected.isEmpty()) {
				clear();
				break;
			}
			drawing = false;
			// Too few dots: the pad shows the error colour, schedules a clear, and then reports
			// the error.
			if (selected.size() < MIN_DOTS) {
				showErrorState();
				reset();
				if (callback != null) {
					callback.onPatternError("至少连接" + MIN_DOTS + "个点，请重新绘制");
				}
			} else if (callback != null) {
				StringBuilder pattern = new StringBuilder();
				for (int i : selected) {
					// Hits 0, 4 and 8 build "0,4,8": a comma goes before every index except the
					// first.
					pattern.append(pattern.length() == 0 ? "" : ",").append(i);
				}
				callback.onPatternComplete(pattern.toString());
			}
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = error ? Color.rgb(0xde, 0x2d, 0x2c) : Color.rgb(0x3a, 0x8e, 0xe6);
		float radius = cell() / 4;
		paint.setStrokeWidth(radius / 4);
		for (int i = 0; i < 9; i++) {
			boolean on = selected.contains(i);
			paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(on ? color : Color.GRAY);
			canvas.drawCircle(centerX(i), centerY(i), radius, paint);
		}
		paint.setColor(color);
		for (int k = 1; k < selected.size(); k++) {
			int from = selected.get(k - 1);
			int to = selected.get(k);
			canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
		}
		if (drawing && !selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
		}
	}
}

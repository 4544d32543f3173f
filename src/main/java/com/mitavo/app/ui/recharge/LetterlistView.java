/*
 * Draws the 27 labels in equal rows over the view's height and maps a touch's y to a row. The
 * field chosen is shared by both: it marks the highlighted label and filters out repeat reports.
 * Lifting or cancelling the touch resets it.
 */
package com.mitavo.app.ui.recharge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index beside the city list. Touching or sliding over it reports the letter under
 * the finger to the SectionListener, once per change of letter.
 */
public class LetterlistView extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private SectionListener listener;
	private int chosen = -1;
	private final Paint paint = new Paint();

	public LetterlistView(Context context) {
		super(context);
	}

	public LetterlistView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetterlistView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(SectionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = getHeight() / (float) LETTERS.length;
		paint.setAntiAlias(true);
		// Text is 80% of a row or of the width, whichever is smaller, so it fits both ways.
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.RED : Color.DKGRAY);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			// The baseline sits a fifth of a row above the row's bottom edge.
			canvas.drawText(LETTERS[i], x, cell * (i + 1) - cell * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			invalidate();
			return true;
		}
		// On a 540px view each row is 20px, so y = 95 gives 95/540*27 = 4.75, which is row 4, "E".
		// The clamp keeps a finger dragged past either end on "A" or "#".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		if (index != chosen) {
			chosen = index;
			if (listener != null) {
				listener.onSectionSelected(LETTERS[index]);
			}
			invalidate();
		}
		return true;
	}
}

package com.mitavo.app.ui.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of a gesture. The path lists the lit dots 1-based with a trailing comma, e.g.
 * "1,5,9,"; an empty path lights none.
 */
public class LockIndicatorView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String path = "";

	public LockIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPath(String path) {
		this.path = path == null ? "" : path;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = Math.min(getWidth(), getHeight()) / 3f;
		for (int i = 0; i < 9; i++) {
			boolean lit = ("," + path).indexOf("," + (i + 1) + ",") != -1;
			paint.setColor(lit ? Color.rgb(0xde, 0x2d, 0x2c) : Color.LTGRAY);
			canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 4, paint);
		}
	}
}

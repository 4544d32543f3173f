/*
 * Draws a circular progress indicator: a ring in circleColor, then either a clockwise arc (STROKE)
 * or a filled pie slice (FILL) in circleProgressColor from twelve o'clock, sized by progress over
 * max. In STROKE style it draws a centered title, or the whole-number percentage when there is no
 * title, above the centre, with an optional subtitle below. Colors, sizes, max, text visibility
 * and style come from the RoundProgressBar styled attributes at construction. max and progress
 * have synchronized accessors.
 */
package com.mitavo.app.ui.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.R;

public class RoundProgressBar extends View {
	/**
	 * One Paint is reused for every step of onDraw, so each step sets the color, style, width and
	 * size it needs before drawing.
	 */
	private Paint paint = new Paint();
	private int circleColor; //圆环的颜色
	private int circleProgressColor;//圆环中进度颜色
	private int textColor; //中间文字颜色
	private float textSize; //中间文字大小
	/**
	 * Stroke width of both the ring and the progress arc; the radius is pulled in by half of it so
	 * the stroke stays inside the view.
	 */
	private float roundWidth; // 默认圆环的宽度 
	private int max; // 最大的进度
	private String title; 
	private String subTitle; 
	private boolean textVisible; //是否显示中间进度[中间字]
	private int progress; //当前进度
	
	/**
	 * Either STROKE or FILL; any other value draws the ring alone, with no text and no arc.
	 */
	private int style; //内圆实心or空心
	
	public static final int STROKE = 0; 
	public static final int FILL = 1;
	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		/**
		 * 获得自定义的样式属性
		 */
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.RoundProgressBar);
		
		circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
		circleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		// These defaults are used as pixel values when the attribute is missing; getDimension
		// converts only values given in the attributes.
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textVisible = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STROKE);
		mTypedArray.recycle();
	}

	/**
	 * The plain setters here do not invalidate; a new title or color shows on the next draw.
	 */
	public void setTitle(String title){
		this.title = title;
	}

	public void setTitle2(String title){
		this.subTitle = title;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/**最大内圆 */
		int centre = getWidth() / 2; //获取圆心的x坐标
		// Example: width 200 and roundWidth 10 give centre 100 and radius 95, so the stroke spans
		// 90 to 100 px from the centre.
		int radius = (int) (centre - roundWidth / 2); //圆环的半径
		paint.setColor(circleColor); //内层圆颜色
		paint.setStyle(Paint.Style.STROKE);  //设置空心
		paint.setStrokeWidth(roundWidth); //圆环的宽度
		paint.setAntiAlias(true);  //消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); //画出圆环

		/** 画中间的文字 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT);  //设置字体
		// Truncates toward zero: progress 37 of max 150 is 24.66, shown as 24%.
		int percent = (int)(((float)progress / (float)max)*100); //计算百分比
		float textWidth; //字体宽度，我们需要根据字体的宽度设置在圆环中间
		
		// Without a title the text is the percentage of this draw, so it follows the progress.
		String text = title;
		if(StringUtils.isEmpty(title)){
			textWidth = paint.measureText(percent + "%");
			text = percent + "%";
		}else{
			textWidth = paint.measureText(title);
		}
		// Text is hidden whenever the truncated percent is 0, including any set title, and FILL
		// style never draws text.
		if (textVisible && percent != 0 && style == STROKE) {  //当前百分比不等于0的时候
			// The offsets are fixed pixels: the title's baseline sits 60 px above centre +
			// textSize/2, and the subtitle's sits 50 px below it.
			canvas.drawText(text, centre - textWidth / 2, centre + textSize/ 2 - 60, paint); //画出标题
			if(!StringUtils.isEmpty(subTitle)){
				// The subtitle always uses 50 px black text; the next block restores textSize.
				paint.setTextSize(50);
				paint.setColor(Color.BLACK);
				float subTitleWidth = paint.measureText(subTitle);
				canvas.drawText(subTitle, centre - subTitleWidth / 2, centre + textSize/ 2 + 50, paint); //画出副标题
			}
		}
		
		/** 画圆弧 ，画圆环的进度 */
		paint.setTextSize(textSize);
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		paint.setColor(circleProgressColor);  //设置进度的颜色
		// Same radius as the ring, so the arc lies exactly over it.
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
		switch (style) {
		case STROKE:{
			paint.setStyle(Paint.Style.STROKE);
			// 270 degrees is twelve o'clock. The sweep uses integer math: progress 25 of 100 gives
			// 90 degrees, clockwise. A max of 0 draws no arc.
			if(max != 0)
				canvas.drawArc(oval, 270, 360 * progress / max, false, paint);  //根据进度画圆弧
			break;
		}
		case FILL:{
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// Skipped at zero progress or max, so an empty pie leaves only the ring.
			if(progress !=0 && max != 0)
				canvas.drawArc(oval, 270, 360 * progress / max, true, paint);  //根据进度画圆弧
			break;
		}
		}
	}
	
	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * @param max
	 */
	public synchronized void setMax(int max) {
		// Zero is accepted; then the arc and pie are skipped.
		if(max < 0){  
            throw new IllegalArgumentException("max not less than 0");  
        }  
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 * @return
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
	 * 刷新界面调用postInvalidate()能在非UI线程刷新
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");  
		}  
		// Example: with max 100, setProgress(150) stores 100, so progress stays within 0..max.
		if(progress >max){ 
			progress = max; 
		}  
		if(progress <= max){ 
			this.progress= progress;   
			// postInvalidate queues a redraw on the UI thread with the stored value.
			postInvalidate();   
		} 
	}
	
	public int getCricleColor() {
		return circleColor;
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	

}

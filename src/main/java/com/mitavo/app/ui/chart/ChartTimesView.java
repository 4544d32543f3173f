/*
 * Draws an intraday minute chart for one session: average-price and trade-price lines in the upper
 * area, one volume bar per item in the lower area, then price, percent and time labels around the
 * grid that ChartGrid paints. setData must run first, because it stores the items and the previous
 * close and derives maxDiff and maxVolume. onDraw turns those values into pixel scales on each
 * draw and then passes them to drawPriceLines and drawAxisLabels through the shared fields.
 * setContext must also be called before data is drawn, because the stroke width is computed from
 * that field.
 */
package com.mitavo.app.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.mitavo.app.entity.response.stock.StockDatasItem;
import com.mitavo.app.utils.DensityUtils;
import com.mitavo.app.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ChartTimesView extends ChartGrid {
	/**
	 * The x axis covers 9:30 to 11:30 and 13:00 to 15:00, which is two hours each, so it spans 240
	 * minutes and the lunch break takes no width.
	 */
	private final int totalMinutes = 4 * 60;

	private List<StockDatasItem> items;

	private float baseY;
	private float upperHeight;

	private float volumeBaseY;
	private float lowerHeight;

	/**
	 * Pixels per trading minute, set in onDraw as (width - 4) / 240; a 484 px wide view gives 2
	 * px, so minute 45 is drawn at x = 3 + 90 = 93.
	 */
	private float xScale;

	// 昨日收盘价格
	private double prevClose;
	/**
	 * 和昨收的最大差值
	 */
	private float maxDiff;
	/**
	 * 最大成交量
	 */
	private float maxVolume;

	/**
	 * priceScale价格刻度的伸展比例
	 */
	private float priceScale;
	/**
	 * Pixels per unit of volume, set so that the largest volume in the data reaches the full
	 * lowerHeight.
	 */
	private float volumeScale;
	/**
	 * Only setContext assigns this field; the constructors do not keep their context, so
	 * drawPriceLines would pass null to DensityUtils.dip2px if setContext was never called.
	 */
	private Context context;

	public ChartTimesView(Context context) {
		super(context);
		resetState();
	}

	public ChartTimesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resetState();
	}

	public ChartTimesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resetState();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Hides the lower tabs and top titles of ChartGrid and zeroes every geometry and data value,
	 * so nothing is drawn until setData supplies items.
	 */
	private void resetState() {
		super.setShowLowerChartTabs(false);
		super.setShowTopTitles(false);
		baseY = 0;
		upperHeight = 0;
		volumeBaseY = 0;
		lowerHeight = 0;
		xScale = 0;
		prevClose = 0;
		maxDiff = 0;
		maxVolume = 0;
		priceScale = 0;
		volumeScale = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing beyond the grid is drawn while no items have been set.
		if (!StringUtils.isEmpty(items)) {
			baseY = UPER_CHART_BOTTOM - 2; // 图形纵坐标零点
			upperHeight = getUperChartHeight() - 4; // 上图的高度
			volumeBaseY = getHeight() - 3; // 下图成交量图纵坐标零点
			lowerHeight = getLowerChartHeight() - 2; // 下图显示量图的高度

			// 每一次交易的宽度
			xScale = (getWidth() - 4) * (10 / 10f) / totalMinutes;

			// Two maxDiff spans fill upperHeight, so prevClose - maxDiff lands on baseY and
			// prevClose + maxDiff lands on the top; when maxDiff is 0 the previous scale is kept,
			// which is 0 before any nonzero data.
			if (maxDiff > 0) {
				priceScale = upperHeight / maxDiff / 2;
			}

			if (maxVolume > 0) {
				volumeScale = lowerHeight / maxVolume;
			}
			// Lines are drawn before the labels, so the labels paint over them.
			drawPriceLines(canvas);

			drawAxisLabels(canvas);
		}
	}

	/**
	 * 绘制坐标轴标注文字
	 */
	private void drawAxisLabels(Canvas canvas) {
		float width = getWidth();

		Paint minorAxisTitlePaint = new Paint();
		minorAxisTitlePaint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
		minorAxisTitlePaint.setAntiAlias(true);

		// 左侧坐标文字的水平偏移量
		float textOffsetX = 2;
		// 左侧坐标的第一个延变量
		float textOffsetY = baseY;

		// Bottom row, in green, shows the lowest price of the range, prevClose - maxDiff, and its
		// negative percent change on the right.
		minorAxisTitlePaint.setColor(Color.parseColor("#24B052"));
		canvas.drawText(
				new DecimalFormat("#.##").format(prevClose - maxDiff),
				textOffsetX, baseY, minorAxisTitlePaint);

		String percent = new DecimalFormat("#.##%").format((-maxDiff)
				/ prevClose);
		// Right-aligns the text by assuming each character is half the text size wide; "-2.5%" at
		// size 20 is taken as 50 px, so it starts at width - 55.
		float rightTextOffsetX = width - 5 - percent.length()
				* DEFAULT_AXIS_TITLE_SIZE / 2;
		canvas.drawText(percent, rightTextOffsetX, textOffsetY,
				minorAxisTitlePaint);

		/** 3/4处 左右的作标轴 刻度值和 百分比 **/
		canvas.drawText(
				new DecimalFormat("#.##").format(prevClose - maxDiff * 0.5f),
				textOffsetX, textOffsetY - getLatitudeSpacing(),
				minorAxisTitlePaint);

		percent = new DecimalFormat("#.##%").format((-maxDiff * 0.5f) / prevClose);
		rightTextOffsetX = width - 5 - percent.length()
				* DEFAULT_AXIS_TITLE_SIZE / 2;
		canvas.drawText(percent, rightTextOffsetX, textOffsetY
				- getLatitudeSpacing(), minorAxisTitlePaint);

		/** 中间的作标轴 **/
		minorAxisTitlePaint.setColor(Color.BLACK);
		// Middle row shows prevClose itself in black, paired with a fixed 0.00% because it has no
		// change.
		canvas.drawText(new DecimalFormat("#.##").format(prevClose), textOffsetX,
				textOffsetY - getLatitudeSpacing() * 2, minorAxisTitlePaint);

		rightTextOffsetX = width - 6 - "0.00%".length() * DEFAULT_AXIS_TITLE_SIZE / 2;
		canvas.drawText("0.00%", rightTextOffsetX, textOffsetY
				- getLatitudeSpacing() * 2, minorAxisTitlePaint);

		/** 1/4处 左右的作标轴 **/
		minorAxisTitlePaint.setColor(Color.RED);
		// Rows above the middle are red and show prevClose + maxDiff / 2, then prevClose + maxDiff
		// at the top edge.
		canvas.drawText(
				new DecimalFormat("#.##").format(prevClose + maxDiff * 0.5f),
				textOffsetX, textOffsetY - getLatitudeSpacing() * 3,
				minorAxisTitlePaint);

		percent = new DecimalFormat("#.##%").format((maxDiff * 0.5f) / prevClose);
		rightTextOffsetX = width - 6 - percent.length() * DEFAULT_AXIS_TITLE_SIZE / 2;
		canvas.drawText(percent, rightTextOffsetX, textOffsetY
				- getLatitudeSpacing() * 3, minorAxisTitlePaint);

		// 上左侧坐标的结束坐标
		canvas.drawText(
				new DecimalFormat("#.##").format(prevClose + maxDiff),
				textOffsetX, DEFAULT_AXIS_TITLE_SIZE, minorAxisTitlePaint);

		percent = new DecimalFormat("#.##%").format((maxDiff) / prevClose);
		rightTextOffsetX = width - 6 - percent.length() * DEFAULT_AXIS_TITLE_SIZE / 2;
		canvas.drawText(percent, rightTextOffsetX,
				DEFAULT_AXIS_TITLE_SIZE, minorAxisTitlePaint);

		minorAxisTitlePaint.setColor(Color.BLACK);
		// 最左边的X轴坐标
		canvas.drawText("09:30", textOffsetX, textOffsetY
				+ DEFAULT_AXIS_TITLE_SIZE, minorAxisTitlePaint);

		// 1/2处的X轴坐标
		rightTextOffsetX = width / 2 - DEFAULT_AXIS_TITLE_SIZE * 2.5f;
		// 11:30 and 13:00 share one label because timeToMinutes maps both to minute 120, the
		// middle of the axis.
		canvas.drawText("11:30/13:00", rightTextOffsetX, textOffsetY
				+ DEFAULT_AXIS_TITLE_SIZE, minorAxisTitlePaint);

		// 1/4处的X轴坐标
		rightTextOffsetX = (width / 2 - DEFAULT_AXIS_TITLE_SIZE * 2.5f) / 2;
		canvas.drawText("10:30", rightTextOffsetX, textOffsetY
				+ DEFAULT_AXIS_TITLE_SIZE, minorAxisTitlePaint);

		// 3/4处的X轴坐标
		rightTextOffsetX = width - 2 - DEFAULT_AXIS_TITLE_SIZE * 2.5f
				- (width / 2 - DEFAULT_AXIS_TITLE_SIZE * 2.5f) / 2;
		canvas.drawText("14:00", rightTextOffsetX, textOffsetY
				+ DEFAULT_AXIS_TITLE_SIZE, minorAxisTitlePaint);

		// 最右边的X轴的坐标
		rightTextOffsetX = width - 2 - DEFAULT_AXIS_TITLE_SIZE * 2.5f;
		canvas.drawText("15:00", rightTextOffsetX, textOffsetY
				+ DEFAULT_AXIS_TITLE_SIZE, minorAxisTitlePaint);
	}

	/**
	 * 把 "HH:mm" 换算成开盘后的分钟数，午休不计
	 */
	private int timeToMinutes(String strTime) {
		// Morning times count from 9:30, so "10:15" gives 60 + 15 - 30 = 45; afternoon times add
		// the 120 morning minutes, so "13:05" gives 125 and "15:00" gives 240.
		if (!StringUtils.isEmptyString(strTime, true)) {
			String[] timeParts = strTime.split(":");
			if (timeParts.length >= 2) {
				int hours = Integer.parseInt(timeParts[0]);
				int minutes = Integer.parseInt(timeParts[1]);

				if (hours < 13) {
					return (hours - 9) * 60 + minutes - 30;
				} else {
					return (hours - 13) * 60 + 2 * 60 + minutes;
				}
			}
		}

		// Blank input or input without a colon yields 0, which is also the value for "09:30".
		return 0;
	}

	/**
	 * 画价格曲线图形
	 * 
	 * @param canvas
	 */
	private void drawPriceLines(Canvas canvas) {
		/**
		 * lastX 前一个点的X坐标 lastAvgPriceY 前一个平均价格Y坐标 lastTradePriceY 前一次交易价格Y坐标
		 */
		float lastX = 0, lastAvgPriceY = 0, lastTradePriceY = 0;
		Paint stockLine = new Paint();
		stockLine.setAntiAlias(true);
		stockLine.setStrokeWidth(Float.parseFloat(""
				+ DensityUtils.dip2px(context, 0.5f)));// 分钟图曲线宽度
		for (int i = 0; i < items.size(); i++) {
			StockDatasItem chartContent = items.get(i);
			int position = 0;
			String time = chartContent.getTime();

			// A 0 result is replaced by the item's list index, so items without a usable time are
			// placed one minute apart in list order.
			position = timeToMinutes(time)== 0? i: timeToMinutes(time);

			// With prevClose 10, maxDiff 0.5 and upperHeight 200, priceScale is 200, so a price of
			// 10.25 is drawn at baseY - 0.75 * 200 = baseY - 150.
			float nowAvgPriceY = (float) (baseY - (chartContent.getAvgPrice() + maxDiff - prevClose) * priceScale);// 实时平均价格Y轴坐标
			float nowTradePriceY = (float) (baseY - (chartContent
					.getTradePrice() + maxDiff - prevClose) * priceScale);// 实时交易价格Y坐标

			// The first item only records a start point; each later item draws a segment from the
			// previous point to its own.
			if (i != 0) {
				stockLine.setColor(Color.parseColor("#de2d2c"));
				canvas.drawLine(lastX, lastAvgPriceY, xScale
						* position + 3, nowAvgPriceY, stockLine);// 画平均价格线
				stockLine.setColor(Color.parseColor("#20b1f2"));// 实时交易价格线颜色
				canvas.drawLine(lastX, lastTradePriceY, 3 + xScale
						* position, nowTradePriceY, stockLine);// 画实时交易价格线
			}

			float pointX = 3 + xScale * position;
			lastX = pointX;

			long tradeQty = chartContent.getTradeQty();// 成交量
			stockLine.setColor(Color.parseColor("#FF9912"));// 成交量线颜色
			// Each item gets a vertical volume bar drawn upward from volumeBaseY at the same x as
			// its price point.
			canvas.drawLine(pointX, volumeBaseY, pointX, volumeBaseY - tradeQty * volumeScale, stockLine);

			lastTradePriceY = nowTradePriceY;
			lastAvgPriceY = nowAvgPriceY;
		}
	}

	public List<StockDatasItem> getItems() {
		return items;
	}

	/**
	 * An empty list is ignored and the previous items stay. maxDiff starts again from 0 on each
	 * call, so it follows the new items alone, the first one included.
	 */
	public void setData(List<StockDatasItem> items, double prevClose) {
		// The list reference is kept as given, so later edits to it appear on the next draw.
		if (!StringUtils.isEmpty(items)) {
			this.items = items;
			StockDatasItem firstItem = items.get(0);
			long firstTradeQty = firstItem.getTradeQty();
			firstItem.getTradePrice();
			this.prevClose = prevClose;
			// Volume starts from the first item's quantity, and the loop below keeps the largest
			// quantity.
			this.maxVolume = firstTradeQty;
			this.maxDiff = 0;
			// The average price counts toward maxDiff only when it is positive, while every trade
			// price counts.
			for (int i = 0; i < items.size(); i++) {
				double avgPrice = items.get(i).getAvgPrice();
				double tradePrice = items.get(i).getTradePrice();
				long tradeQty = items.get(i).getTradeQty();
				// 计算当日价格和昨日收盘行情的差值的绝对值
				if (avgPrice > 0)
					maxDiff = maxDiff > Math.abs(avgPrice - this.prevClose) ? maxDiff
							: (float)Math.abs(avgPrice - this.prevClose);// 判断实时均价的差值
				maxDiff = maxDiff > Math.abs(tradePrice - this.prevClose) ? maxDiff
						: (float)Math.abs(tradePrice - this.prevClose);// 判断实时交易的差值
				// 一分钟最大成交量
				maxVolume = maxVolume > tradeQty ? maxVolume : tradeQty;
			}
		}
	}
}

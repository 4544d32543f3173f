/*
 * Draws a daily candlestick chart with volume bars and price, volume and date labels on top of the
 * grid that ChartGrid paints. setItems stores the list, builds a KdjIndicator from it and calls
 * updateVisibleRange, which sets startIndex, visibleCount and the price and volume extremes in
 * fields. onDraw then reads those same fields in drawCandles, drawVolumeLabels and drawAxisLabels,
 * in that order. Item 0 is drawn at the right edge and later items step leftward, so the
 * right-hand date label belongs to startIndex. Nothing beyond the grid appears until setItems has
 * accepted data.
 */
package com.mitavo.app.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.mitavo.app.entity.response.stock.StockDailyDatasItem;
import com.mitavo.app.ui.chart.indicator.KdjIndicator;
import com.mitavo.app.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class KChartsView extends ChartGrid
{
    public void setContext(Context context)
    {
        this.context = context;
    }

    private Context context;
    /**
     * 蜡烛线的颜色(涨)
     */
    private static final int riseColor = Color.parseColor("#de2d2c");
    /**
     * 曲线集合
     */
    private List<StockDailyDatasItem> items;
    /**
     * 显示范围的Y轴最大值
     */
    private double maxPrice;
    /**
     * 显示范围的Y轴最小值
     */
    private double minPrice;
    /**
     * 显示范围的成交量Y轴最大值
     */
    private float maxVolume;
    /**
     * 开始绘制蜡烛的index
     */
    private int startIndex;
    /**
     * 要绘制多少个蜡烛
     */
    private int visibleCount;
    /**
     * 蜡烛间间距(蜡烛本身间隔为1)
     */
    private double barSpacing;
    /**
     * kdj曲线
     */
    KdjIndicator kdj;

    public KChartsView(Context context)
    {
        super(context);
        init();
    }

    public KChartsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public KChartsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors. It hides the grid's lower tabs and top titles and sets
     * defaults. maxPrice and minPrice stay -1 until updateVisibleRange replaces them, and a
     * KdjIndicator built from null holds empty series.
     */
    private void init()
    {
        super.setShowLowerChartTabs(false);
        super.setShowTopTitles(false);
        visibleCount = 50;
        startIndex = 0;
        maxPrice = -1;
        minPrice = -1;
        kdj = new KdjIndicator(null);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // items stays null until setItems accepts a non-empty list, so before that only the grid
        // is painted. Candles are drawn first so the labels are painted over them.
        if (!StringUtils.isEmpty(items))
        {
            drawCandles(canvas);
            drawVolumeLabels(canvas);
            drawAxisLabels(canvas); // 画Y轴、X轴
        }
    }

    /**
     * 画Y轴、X轴
     */
    private void drawAxisLabels(Canvas canvas)
    {
        // Five price labels sit on the grid's latitude lines at quarter steps of the range, each
        // with at most two decimals. For example, minPrice 10 and maxPrice 18 give 10, 12, 14, 16
        // and 18 from bottom to top. The top label is placed at y equal to the text size so it
        // stays inside the view.
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
        // 从下到上
        canvas.drawText(new DecimalFormat("#.##").format(minPrice), 1, UPER_CHART_BOTTOM - 1, paint); // 下
        canvas.drawText(new DecimalFormat("#.##").format(minPrice + ((maxPrice - minPrice) / 4)), 1, UPER_CHART_BOTTOM
                - this.getLatitudeSpacing() - 1, paint); // 下
        canvas.drawText(new DecimalFormat("#.##").format(minPrice + ((maxPrice - minPrice) / 4 * 2)), 1, UPER_CHART_BOTTOM
                - this.getLatitudeSpacing() * 2 - 1, paint); // 中
        canvas.drawText(new DecimalFormat("#.##").format(minPrice + ((maxPrice - minPrice) / 4 * 3)), 1, UPER_CHART_BOTTOM
                - this.getLatitudeSpacing() * 3 - 1, paint); // 上
        canvas.drawText(new DecimalFormat("#.##").format(maxPrice), 1, DEFAULT_AXIS_TITLE_SIZE, paint); // 上
        // Dates are drawn in the rise colour. The date of startIndex goes at the right edge,
        // because item 0 is the rightmost candle, with 4.5 text sizes left for its text. The
        // middle date is centred by half that offset, 2.25.
        paint.setColor(riseColor); // 蜡烛线的颜色(涨)
        // X轴
        canvas.drawText(items.get(startIndex).getDate(), getWidth() - 4 - 4.5f * DEFAULT_AXIS_TITLE_SIZE, UPER_CHART_BOTTOM
                + DEFAULT_AXIS_TITLE_SIZE, paint);
        // For lists shorter than 10 items, updateVisibleRange raises visibleCount to 10, so these
        // indexes can pass the end of the list. With 6 items, index 5 draws the middle date, while
        // index 9 throws and the catch leaves the left label out.
        try
        {
            canvas.drawText(String.valueOf(items.get(startIndex + (visibleCount / 2)).getDate()), getWidth() / 2
                    - 2.25f * DEFAULT_AXIS_TITLE_SIZE, UPER_CHART_BOTTOM + DEFAULT_AXIS_TITLE_SIZE, paint);
            canvas.drawText(String.valueOf(items.get(startIndex + visibleCount - 1).getDate()), 2, UPER_CHART_BOTTOM
                    + DEFAULT_AXIS_TITLE_SIZE, paint);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * 画蜡烛线
     */
    private void drawCandles(Canvas canvas)
    {
        // Red marks rising and flat candles and volume bars whose close is at or above the
        // previous close. Green marks falling candles and the remaining volume bars.
        Paint redPaint = new Paint();
        redPaint.setColor(Color.parseColor("#de2d2c")); // 红
        Paint greenPaint = new Paint();
        greenPaint.setColor(Color.parseColor("#24B052")); // 绿

        int width = this.getWidth();

        // This equals (width - 4) / visibleCount pixels per candle, e.g. width 504 and 50 candles give
        // 10. The price scale below maps maxPrice..minPrice onto the upper chart height minus 2.
        barSpacing = ((width - 4) / (double) 10 * 10) / (double) visibleCount;

        // 根据最大最小点计算Y轴座标
        double scale = (this.getUperChartHeight() - 2) / (maxPrice - minPrice);

        // 从右到左开始绘制
        for (int i = 0; i < items.size(); i++)
        {
            // Items are placed by list index from the right edge, not from startIndex, so every
            // item is drawn and those past the width fall outside the view. Prices map downward
            // from maxPrice: upper height 402, maxPrice 20 and minPrice 10 give scale 40, so price
            // 15 lands 200 pixels below the title offset.
            StockDailyDatasItem entity = items.get(i);
            // Y轴都要向下加上一个画Y轴标题的空间，并且留出上下各1像素的宽度
            float open = (float) ((maxPrice - entity.getOpenPx()) * scale + DEFAULT_AXIS_TITLE_SIZE + 4); // 开盘价的Y轴位置
            float close = (float) ((maxPrice - entity.getClosePx()) * scale + DEFAULT_AXIS_TITLE_SIZE + 4); // 收盘价的Y轴位置
            float high = (float) ((maxPrice - entity.getHighPx()) * scale + DEFAULT_AXIS_TITLE_SIZE + 4); // 最高价的Y轴位置
            float low = (float) ((maxPrice - entity.getLowPx()) * scale + DEFAULT_AXIS_TITLE_SIZE + 4); // 最低价的Y轴位置
            // With width 504 and spacing 10, candle 0 spans x 492 to 501 with its wick at 496.5, and
            // candle 1 ends at 491, leaving a one-pixel gap.
            float left = (float) (width - 2 - barSpacing * (i + 1)); // 蜡烛的左Ｘ坐标
            float right = (float) (width - 3 - barSpacing * i); // 蜡烛的右Ｘ坐标
            float leftforLine = (float) (width - 3 - barSpacing * i - (barSpacing - 1) / 2); // 线头的左Ｘ坐标

            // Screen y grows downward, so open < close means the close price is below the open, a
            // falling day filled green from open down to close. Equal prices draw a flat red line.
            // The else branch is a rising day with its body from close down to open.
            if (open < close)
            {
                // 绿
                canvas.drawRect(left, open, right, close, greenPaint); // 画实体
                canvas.drawLine(leftforLine, high, leftforLine, low, greenPaint); // 画线
            }
            else if (open == close)
            {
                // 一'
                canvas.drawLine(left, open, right, close, redPaint);
                canvas.drawLine(leftforLine, high, leftforLine, low, redPaint); // 画线
            }
            else
            {
                // 红
                canvas.drawRect(left, close, right, open, redPaint); // 画实体
                canvas.drawLine(leftforLine, high, leftforLine, low, redPaint); // 画线
            }

            // 画成交量-------------------------------------------------
            double volumeRatio = entity.getVolToday() / maxVolume;
            // Bars grow up from the bottom edge in proportion to maxVolume. For example, height
            // 600, LOWER_CHART_TOP 450 and half the maximum volume give barTop 525. The colour
            // compares the close with the previous close, not with the open, so a candle and its
            // bar can differ in colour.
            int barTop = (int) (getHeight() - volumeRatio * (getHeight() - LOWER_CHART_TOP));
            // 比较收盘价
            if (entity.getClosePx() >= entity.getPreClosePx())
            {
                // 收盘价 >= 昨日收盘价
                canvas.drawRect(left, barTop, right, getHeight(), redPaint); // 画实体
            }
            else
            {
                // 收盘价 < 昨日收盘价
                canvas.drawRect(left, barTop, right, getHeight(), greenPaint); // 画实体
            }
        }
    }

    /**
     * 成交量Y轴值
     */
    private void drawVolumeLabels(Canvas canvas)
    {
        // Three labels show maxVolume in units of 100,000,000 at full, two thirds and one third,
        // from top to bottom, a third of the lower area apart. A maxVolume of 300,000,000 gives
        // 3亿, 2亿 and 1亿. The lower two labels sit 6 pixels above their third lines.
        float start = LOWER_CHART_TOP + 1;
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);

        // 从上到下
        canvas.drawText(new DecimalFormat("#.##").format(maxVolume / 100000000 / 3 * 3) + "亿", 2,
                start + DEFAULT_AXIS_TITLE_SIZE - 2, paint); // 上
        canvas.drawText(new DecimalFormat("#.##").format(maxVolume / 100000000 / 3 * 2) + "亿", 2, start
                + DEFAULT_AXIS_TITLE_SIZE - 2 - DEFAULT_AXIS_TITLE_SIZE - 4 + (getHeight() - start) / 3, paint); // 中
        canvas.drawText(new DecimalFormat("#.##").format(maxVolume / 100000000 / 3 * 1) + "亿", 2, start
                + DEFAULT_AXIS_TITLE_SIZE - 2 - DEFAULT_AXIS_TITLE_SIZE - 4 + (getHeight() - start) / 3 * 2, paint); // 下
    }

    /**
     * 计算当前要显示的曲线数据
     */
    private void updateVisibleRange()
    {
        // When called from setItems, visibleCount already equals the list size, so the first clamp
        // changes nothing. A list shorter than 10 then gets visibleCount 10, which is larger than
        // the list and sends startIndex back to 0. Otherwise, a window running past the end is
        // slid back so it ends at the last item.
        if (visibleCount > items.size())
        {
            visibleCount = items.size();
        }
        if (10 > items.size())
        {
            visibleCount = 10;
        }
        if (visibleCount > items.size())
        {
            startIndex = 0;
        }
        else if (visibleCount + startIndex > items.size())
        {
            startIndex = items.size() - visibleCount;
        }

        // 计算最大最小值，当作Y轴的取值范围
        maxVolume = items.get(startIndex).getVolToday(); // 成交量的最大值
        minPrice = items.get(startIndex).getLowPx(); // 最小值
        maxPrice = items.get(startIndex).getHighPx(); // 最大值
        // Extremes are taken from startIndex through the end of the whole list, not only
        // visibleCount items, which matches drawCandles drawing every item.
        for (int i = startIndex + 1; i < items.size(); i++)
        {
            StockDailyDatasItem entity = items.get(i);
            minPrice = minPrice < entity.getLowPx() ? minPrice : entity.getLowPx();
            maxPrice = maxPrice > entity.getHighPx() ? maxPrice : entity.getHighPx();
            maxVolume = maxVolume > entity.getVolToday() ? maxVolume : entity.getVolToday();
        }
        // Lowering minPrice by a tenth leaves room below the lowest low. A low of 20 becomes 18,
        // so the price scale spans 18 up to the highest high.
        minPrice = minPrice - minPrice / 10;
    }

    /**
     * 初始化数据
     */
    public void setItems(List<StockDailyDatasItem> items)
    {
        // 判断不能为空
        if (!StringUtils.isEmpty(items))
        {
            // Empty input is ignored and the previous data is kept. Every item is counted as
            // visible, and the KDJ series is rebuilt from the new list before the range is
            // recomputed.
            visibleCount = items.size(); // 默认要显示的K线
            this.items = items;
            kdj = new KdjIndicator(items); // 计算KDJ
            updateVisibleRange(); // 计算当前要显示的ｋ线数据和最大最小值
        }
    }
}

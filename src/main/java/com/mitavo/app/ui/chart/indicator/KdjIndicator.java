/*
 * Computes KDJ series, one K, D and J value per item, treating the last list element as the oldest
 * and walking toward index 0. The high and low for each item are the running extremes of every
 * item from the end up to it, not a fixed window. Values are collected in walk order and then
 * reversed, so each series index matches its item index.
 */
package com.mitavo.app.ui.chart.indicator;

import com.mitavo.app.entity.response.stock.StockDailyDatasItem;

import java.util.ArrayList;
import java.util.List;

public class KdjIndicator
{
    /** K线 */
    private ArrayList<Double> k = new ArrayList<Double>();
    /** D线 */
    private ArrayList<Double> d = new ArrayList<Double>();
    /** J线 */
    private ArrayList<Double> j = new ArrayList<Double>();

    public KdjIndicator(List<StockDailyDatasItem> items)
    {
        ArrayList<Double> reversedK = new ArrayList<Double>();
        ArrayList<Double> reversedD = new ArrayList<Double>();
        ArrayList<Double> reversedJ = new ArrayList<Double>();
        // 最高价等于最低价时沿用上一次的值
        double rsv = 0.0;
        double lastK = 0.0;
        double lastD = 0.0;
        if (null != items && items.size() > 0)
        {
            StockDailyDatasItem item = items.get(items.size() - 1);
            double max = item.getHighPx();
            double min = item.getLowPx();
            for (int i = items.size() - 1; i >= 0; i--)
            {
                if (i < items.size() - 1)
                {
                    item = items.get(i);
                    max = max > item.getHighPx() ? max : item.getHighPx();
                    min = min < item.getLowPx() ? min : item.getLowPx();
                }
                // When the high equals the low, RSV keeps its previous value, which is 0 on the
                // very first item. Otherwise, a close of 15 in a range of 10 to 20 gives RSV 50.
                if (max != min)
                {
                    rsv = ((item.getClosePx() - min) / (max - min) * 100);
                }

                // The oldest item seeds K and D with its RSV, and after that each is smoothed by a
                // third. RSV 60 then 90 gives K 70, D about 63.33 and J = 3K - 2D about 83.33.
                if (i == items.size() - 1)
                {
                    lastK = rsv;
                    lastD = rsv;
                }
                else
                {
                    lastK = rsv / 3 + 2.0 * lastK / 3;
                    lastD = 2.0 * lastD / 3 + lastK / 3;
                }
                double lastJ = 3 * lastK - 2 * lastD;
                reversedK.add(Double.valueOf(lastK));
                reversedD.add(Double.valueOf(lastD));
                reversedJ.add(Double.valueOf(lastJ));
            }
            // 转换真实值
            for (int i = reversedK.size() - 1; i >= 0; i--)
            {
                k.add(reversedK.get(i));
                d.add(reversedD.get(i));
                j.add(reversedJ.get(i));
            }
        }
    }
}

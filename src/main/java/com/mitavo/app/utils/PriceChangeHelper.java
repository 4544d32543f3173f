/*
 * Builds a StockQuoteInfo describing how a current price differs from the previous close: a
 * background drawable and text colour picked by direction, a sign, the absolute change text and a
 * two-decimal percentage text.
 */
package com.mitavo.app.utils;

import android.app.Activity;

import com.mitavo.app.R;

import java.text.NumberFormat;
import java.util.Locale;

public class PriceChangeHelper {
	public static StockQuoteInfo buildChangeInfo(Activity activity, double now, double lastClose) {
		StockQuoteInfo quoteInfo = new StockQuoteInfo();
		
		int bgRes;
		String colorHex;
		String sign = "";
		String fraction;
		String rateText = null;
		// A zero on either side means no usable price, so the rate shows "--", the sign stays
		// empty and setPercent is never called.
		if (now == 0.0D || lastClose == 0.0D) {
			rateText = "--";
			bgRes = ResourceHelper.getDrawableId(activity, "shape_title_gray", R.drawable.shape_title_gray);
			colorHex = "#CECECE";
		} else if (now == lastClose) {
			bgRes = ResourceHelper.getDrawableId(activity, "shape_title_gray", R.drawable.shape_title_gray);
			colorHex = "#CECECE";
		} else if (now > lastClose && now > 0.0D) {
			bgRes = ResourceHelper.getDrawableId(activity, "shape_title_red", R.drawable.shape_title_red);
			colorHex = "#de2d2c";
			sign = "+";
		} else {
			bgRes = ResourceHelper.getDrawableId(activity, "shape_title_green", R.drawable.shape_title_green);
			colorHex = "#24B052";
			sign = "-";
		}
		
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.CHINA);
		numberFormat.setMaximumFractionDigits(2);
		
		if (StringUtils.isEmpty(rateText)) {
			// Example: now 10.5 and lastClose 10 give 5.0, formatted as "5" and padded to "5.00".
			double rate = (now - lastClose) / lastClose * 100;
			quoteInfo.setPercent(rate);
			double shownRate = Math.abs(rate);
			// Any nonzero rate smaller than 0.01 percent is shown as 0.01, so a tiny move never
			// reads as zero.
			if (shownRate < 0.01D && shownRate != 0.0D) {
				shownRate = 0.01D;
			}
			
			rateText = numberFormat.format(shownRate);
			int index = rateText.lastIndexOf(".");
			if (index == -1) {
				rateText += ".00";
			} else {
				fraction = rateText.substring(index + 1);
				if (fraction.length() < 2) {
					rateText += "0";
				}
			}
		}
		
		// The absolute price change gets up to three decimals, so 10.5 against 10 gives "0.5".
		numberFormat.setMaximumFractionDigits(3);
		quoteInfo.setValueText(numberFormat.format(Math.abs(now - lastClose)));
		quoteInfo.setColorHex(colorHex);
		quoteInfo.setBackgroundRes(bgRes);
		quoteInfo.setSign(sign);
		quoteInfo.setChangeText(rateText);
		return quoteInfo;
	}
}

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
		String temp;
		String rateText = null;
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
		
		NumberFormat nf2 = NumberFormat.getInstance(Locale.CHINA);
		nf2.setMaximumFractionDigits(2);
		
		if (StringUtils.isEmpty(rateText)) {
			double rate = (now - lastClose) / lastClose * 100;
			quoteInfo.setPercent(rate);
			double tempRate = Math.abs(rate);
			if (tempRate < 0.01D && tempRate != 0.0D) {
				tempRate = 0.01D;
			}
			
			rateText = nf2.format(tempRate);
			int index = rateText.lastIndexOf(".");
			if (index == -1) {
				rateText += ".00";
			} else {
				temp = rateText.substring(index + 1);
				if (temp.length() < 2) {
					rateText += "0";
				}
			}
		}
		
		nf2.setMaximumFractionDigits(3);
		quoteInfo.setValueText(nf2.format(Math.abs(now - lastClose)));
		quoteInfo.setColorHex(colorHex);
		quoteInfo.setBackgroundRes(bgRes);
		quoteInfo.setSign(sign);
		quoteInfo.setChangeText(rateText);
		return quoteInfo;
	}
}

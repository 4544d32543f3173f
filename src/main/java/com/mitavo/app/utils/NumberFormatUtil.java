package com.mitavo.app.utils;

/**
 * 数字格式化
 */
public class NumberFormatUtil {

	/** Two decimals, zero padded (CodecUtil does the formatting). */
	public static String formatTwoDecimals(double d) {
		return CodecUtil.formatTwoDecimals(d);
	}
}

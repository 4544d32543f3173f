/*
 * Result holder filled by PriceChangeHelper.buildChangeInfo: a background drawable id, a text
 * colour in hex, the sign, the absolute change text, the percentage text and the signed percent.
 */
package com.mitavo.app.utils;

public class StockQuoteInfo {
		private int backgroundRes;
		private String valueText;
		private String colorHex;
		private String sign;
		private String changeText;
		/**
		 * Signed rate in percent, for example -2.5 for a 2.5 percent fall; stays 0.0 when the
		 * prices were unusable and the text is "--".
		 */
		private double percent;

		public int getBackgroundRes() {
			return backgroundRes;
		}

		public void setBackgroundRes(int backgroundRes) {
			this.backgroundRes = backgroundRes;
		}

		public String getValueText() {
			return valueText;
		}

		public void setValueText(String valueText) {
			this.valueText = valueText;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public String getColorHex() {
			return colorHex;
		}

		public void setColorHex(String colorHex) {
			this.colorHex = colorHex;
		}

		public void setPercent(double percent) {
			this.percent = percent;
		}

		/** Unsigned, like changeText: getSign gives the sign. */
		public double getChangePercent() {
			return Math.abs(percent);
		}

		public String getChangeText() {
			return changeText;
		}

		public void setChangeText(String changeText) {
			this.changeText = changeText;
		}
	}

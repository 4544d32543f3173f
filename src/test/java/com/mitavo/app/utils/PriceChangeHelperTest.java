/*
 * Checks the colour, sign, change and percent that PriceChangeHelper.buildChangeInfo derives from
 * a price and a reference price.
 */
package com.mitavo.app.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceChangeHelperTest {

	private static String shown(StockQuoteInfo info) {
		return info.getColorHex() + " " + info.getSign() + info.getValueText() + " " + info.getChangeText();
	}

	@Test
	public void colourSignAndPercentAgainstTheReferencePrice() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// 10.5 against 10 is +0.5, or 0.5/10 = 5.00 percent, in red. 9.75 is −0.25, or 2.50
		// percent, in green, and the percent text carries no sign.
		assertEquals("#de2d2c +0.5 5.00", shown(PriceChangeHelper.buildChangeInfo(activity, 10.5, 10)));
		assertEquals("#24B052 -0.25 2.50", shown(PriceChangeHelper.buildChangeInfo(activity, 9.75, 10)));
		// a move under 0.01% still shows 0.01; no price: "--" in grey
		assertEquals("#de2d2c +0.001 0.01", shown(PriceChangeHelper.buildChangeInfo(activity, 100.001, 100)));
		// With a price of 0, the value text shows the reference price 10 with no sign.
		assertEquals("#CECECE 10 --", shown(PriceChangeHelper.buildChangeInfo(activity, 0, 10)));
	}
}

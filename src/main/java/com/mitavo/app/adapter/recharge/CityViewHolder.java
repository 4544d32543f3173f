/*
 * Holds a city row's title and catalog-header views as its tag.
 */
package com.mitavo.app.adapter.recharge;

import android.widget.TextView;

/**
 * 城市ViewHolder
 */
final class CityViewHolder {
	TextView titleView;
	TextView catalogView;
}

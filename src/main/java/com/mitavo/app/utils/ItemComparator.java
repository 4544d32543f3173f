/*
 * Orders MarketInfo items by their time string: "@" sorts before every other value, "#" after
 * every other value, and the rest compare lexicographically, so "@" < "09:30" < "10:00" < "#".
 */
package com.mitavo.app.utils;

import java.util.Comparator;

public class ItemComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((MarketInfo) o1, (MarketInfo) o2);
	}

	public int compareItems(MarketInfo one, MarketInfo two) {
		if (one.getTime().equals(two.getTime())) {
			return 0;
		} else if (one.getTime().equals("@") || two.getTime().equals("#")) {
			return -1;
		} else if (one.getTime().equals("#") || two.getTime().equals("@")) {
			return 1;
		}
		return (one.getTime()).compareTo(two.getTime());
	}
}

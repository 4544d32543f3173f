/*
 * Tests whether point (x, y) lies strictly inside the circle of the given radius centred at (cx,
 * cy).
 */
package com.mitavo.app.utils;

public class CircleUtil {

	public static boolean isWithinRadius(float x, float y, float radius, float cx, float cy) {
		double distance = Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy));
		return distance < radius;
	}
}

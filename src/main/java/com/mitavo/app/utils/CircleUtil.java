package com.mitavo.app.utils;

public class CircleUtil {

	public static boolean isWithinRadius(float x, float y, float radius, float cx, float cy) {
		double f = Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy));
		return f < radius;
	}
}

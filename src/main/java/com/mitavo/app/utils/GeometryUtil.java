/*
 * Plane geometry helpers for the distance between two points and a direction angle.
 */
package com.mitavo.app.utils;

public class GeometryUtil {

	public static double distance(double fromX, double fromY, double toX, double toY) {
		return Math.sqrt(Math.abs(fromX - toX)*Math.abs(fromX - toX) + Math.abs(fromY - toY) * Math.abs(fromY - toY));
	}
	
	/**
	 * atan2(x, y) measures from the +y axis toward +x: (1, 0) gives 90 and (0, 1) gives 0.
	 */
	public static double angleDegrees(double fromX, double fromY) {
		return Math.toDegrees(Math.atan2(fromX, fromY));
	}
}

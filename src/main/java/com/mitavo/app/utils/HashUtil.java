package com.mitavo.app.utils;

public class HashUtil {
	public static String hashPair(String a, String b) {
		String raw = a + b;
		byte[] bytes = raw.getBytes();
		return org.apaches.commons.codec.a.a.b(bytes);
	}
}

package com.mitavo.app.utils;

import org.apache.commons.codec.digest.DigestUtils;

public class HashUtil {
	public static String hashPair(String a, String b) {
		String raw = a + b;
		byte[] bytes = raw.getBytes();
		return DigestUtils.md5Hex(bytes);
	}
}

/*
 * Returns the lowercase hex MD5 of the two strings joined, encoded with the platform default
 * charset.
 */
package com.mitavo.app.utils;

import org.apache.commons.codec.digest.DigestUtils;

public class HashUtil {
	public static String hashPair(String first, String second) {
		String raw = first + second;
		byte[] bytes = raw.getBytes();
		return DigestUtils.md5Hex(bytes);
	}
}

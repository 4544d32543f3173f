/*
 * Checks strings and collections for null or emptiness. isBlank, isEmptyString and isEmptyList
 * only delegate to isEmpty and behave the same.
 */
package com.mitavo.app.utils;

import java.util.Collection;
import java.util.List;

/**
 * 字符串与集合判空
 */
public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** With trim true, a text of spaces only counts as empty. */
	public static boolean isEmpty(String s, boolean trim) {
		// With trim set, "  " counts as empty; without it, its length is 2 and it does not.
		return s == null || (trim ? s.trim() : s).length() == 0;
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isBlank(String s, boolean trim) {
		return isEmpty(s, trim);
	}

	public static boolean isEmptyString(String s, boolean trim) {
		return isEmpty(s, trim);
	}

	public static boolean isEmptyList(List<?> list) {
		return isEmpty(list);
	}
}

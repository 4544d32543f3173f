/*
 * Checks a resident ID number and returns "" when it passes, or else the message of the first
 * check that fails. The checks run in order: length, digit pattern, a real birth date from 1800 up
 * to today, and then the check character for 18-character numbers. Each check returns early, so
 * every later step can rely on the earlier ones having passed.
 */
package com.mitavo.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验 (GB 11643: 15 or 18 characters, birth date, check character)
 */
public class IdNoUtils {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/** Returns "" for a valid number, else the message to show. */
	public static String validate(String idNo) {
		if (idNo == null || (idNo.length() != 15 && idNo.length() != 18)) {
			return "身份证号码应为15位或18位";
		}
		String upper = idNo.toUpperCase();
		if (!upper.matches(idNo.length() == 15 ? "\\d{15}" : "\\d{17}[\\dX]")) {
			return "身份证号码格式错误";
		}
		// A 15-character number holds a two-digit year, so the six digits 850312 become 19850312;
		// an 18-character number holds all eight digits.
		String birth = upper.length() == 15 ? "19" + upper.substring(6, 12) : upper.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(birth);
			// Both strings have eight digits, so comparing them as text orders them the same as
			// the dates.
			if (date.after(new Date()) || birth.compareTo("18000101") < 0) {
				return "身份证出生日期无效";
			}
		} catch (ParseException e) {
			return "身份证出生日期无效";
		}
		if (upper.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (upper.charAt(i) - '0') * WEIGHTS[i];
			}
			// The regex allows X only at index 17, so the sum covers digits alone, and sum % 11
			// always falls inside CHECK_CODES.
			if (CHECK_CODES.charAt(sum % 11) != upper.charAt(17)) {
				return "身份证号码校验位错误";
			}
		}
		return "";
	}
}

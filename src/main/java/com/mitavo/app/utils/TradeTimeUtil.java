/*
 * Time-of-day checks for trading, built the same way: currentDate gives now as GMT+8 wall-clock
 * time, formatted with DateUtil.DATE_PATTERN and compared with today's date, formatted with
 * SIMPLE_DATE_PATTERN, plus a fixed clock time. The window checks need a non-null UserSession
 * whose isTradingDay is true, unless Contants.IS_TEST makes them pass outright. Each comparison's
 * direction comes from the argument order given to DateUtil.compare.
 */
package com.mitavo.app.utils;

import com.mitavo.app.common.Contants;
import com.mitavo.app.common.UserSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TradeTimeUtil {

	/**  
     * 判断当前日期是否大于用户选择的日期  
     */  
    public static boolean isBeforeToday(String strBeforeDate) {  
        // Passes the caller's string first and the current time second to DateUtil.compare, so the
        // string must be in a form compare accepts.
        return DateUtil.compare(strBeforeDate, DateUtil.formatDateToString(currentDate(), DateUtil.DATE_PATTERN));  
    }  
	
	public static boolean isBeforeTodayAt(String time) {
		
		Date date = currentDate();
		String strCurrentDate = DateUtil.formatDateToString(date, DateUtil.DATE_PATTERN);
		String dateYmd = DateUtil.formatDateToString(date, DateUtil.SIMPLE_DATE_PATTERN);
		// time is appended directly to the date, so it must begin with the separator, as in "
		// 09:00:00".
		time = dateYmd + time;
		return DateUtil.compare(time, strCurrentDate);
	}
	
	public static boolean isAfterOpenTime() {
		return isBeforeTodayAt(" 09:00:00");
	}
	
	public static boolean isBefore0926() {
		Date date = currentDate();
		String currTime = DateUtil.formatDateToString(date, DateUtil.DATE_PATTERN);
		String dateYmd = DateUtil.formatDateToString(date, DateUtil.SIMPLE_DATE_PATTERN);
		// Now goes first here and 09:26:00 second, the reverse of the order in isAfterOpenTime and
		// isAfter1455.
		return DateUtil.compare(currTime, dateYmd + " 09:26:00");
	}

	public static boolean isTradingHours(UserSession session) {
		// With Contants.IS_TEST set, neither the session nor the clock is checked.
		if (Contants.IS_TEST) {
			return true;
		}
		if (session != null) {
			if (!session.isTradingDay()) {
				return false;
			}
		} else
			return false;

		Date date = currentDate();
		String currTime = DateUtil.formatDateToString(date, DateUtil.DATE_PATTERN);
		String dateYmd = DateUtil.formatDateToString(date, DateUtil.SIMPLE_DATE_PATTERN);
		// Two windows, 00:00:00 to 11:29:00 and 11:29:00 to 14:50:00, each tested as
		// compare(start, now) and compare(now, end); either window holding is enough.
		String beforeTime = dateYmd + " 00:00:00";
		String afterTime = dateYmd + " 11:29:00";
		// 开启两个时间段
		String beforeTime1 = dateYmd + " 11:29:00";
		String afterTime1 = dateYmd + " 14:50:00";
		return ((DateUtil.compare(beforeTime, currTime)) && (DateUtil
				.compare(currTime, afterTime)))
				|| ((DateUtil.compare(beforeTime1, currTime)) && (DateUtil
						.compare(currTime, afterTime1)));

	}

	public static boolean isContinuousAuctionHours(UserSession session) {
		if (Contants.IS_TEST) {
			return true;
		}
		if (session != null) {
			if (!session.isTradingDay()) {
				return false;
			}
		} else
			return false;

		Date date = currentDate();
		String currTime = DateUtil.formatDateToString(date, DateUtil.DATE_PATTERN);
		String dateYmd = DateUtil.formatDateToString(date, DateUtil.SIMPLE_DATE_PATTERN);
		// Windows 09:29:00 to 11:30:00 and 12:59:00 to 15:00:00, tested the same way as in
		// isTradingHours.
		String beforeTime = dateYmd + " 09:29:00";
		String afterTime = dateYmd + " 11:30:00";
		// 开启两个时间段
		String beforeTime1 = dateYmd + " 12:59:00";
		String afterTime1 = dateYmd + " 15:00:00";
		return ((DateUtil.compare(beforeTime, currTime)) && (DateUtil
				.compare(currTime, afterTime)))
				|| ((DateUtil.compare(beforeTime1, currTime)) && (DateUtil
						.compare(currTime, afterTime1)));

	}

	public static boolean isCallAuctionHours(UserSession session) {
		if (Contants.IS_TEST) {
			return true;
		}
		if (session != null) {
			if (!session.isTradingDay()) {
				return false;
			}
		} else
			return false;

		Date date = currentDate();
		String currTime = DateUtil.formatDateToString(date,
				DateUtil.DATE_PATTERN);
		String dateYmd = DateUtil.formatDateToString(date,
				DateUtil.SIMPLE_DATE_PATTERN);
		// Same as isContinuousAuctionHours but opening at 09:14:00 and ending the afternoon at
		// 15:15:00.
		String beforeTime = dateYmd + " 09:14:00";
		String afterTime = dateYmd + " 11:30:00";
		// 开启两个时间段
		String beforeTime1 = dateYmd + " 12:59:00";
		String afterTime1 = dateYmd + " 15:15:00";
		return ((DateUtil.compare(beforeTime, currTime)) && (DateUtil
				.compare(currTime, afterTime)))
				|| ((DateUtil.compare(beforeTime1, currTime)) && (DateUtil
						.compare(currTime, afterTime1)));

	}
	
	public static boolean isAfter1455() {
	
		Date date = currentDate();
		String currTime = DateUtil.formatDateToString(date, DateUtil.DATE_PATTERN);
		String dateYmd = DateUtil.formatDateToString(date, DateUtil.SIMPLE_DATE_PATTERN);
		String beforeTime = dateYmd + " 14:55:00";
		
		// The fixed time goes first and now second, the same order as the window start checks.
		return DateUtil.compare(beforeTime, currTime);
	}

	public static Date currentDate() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				DateUtil.DATE_PATTERN);
		// Formatting in GMT+8 fixes the wall-clock fields independent of the device's own zone;
		// the text is then turned back into a Date by DateUtil.formatStringToDate with the same
		// pattern.
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return DateUtil.formatStringToDate(simpleDateFormat.format(calendar.getTime()),
				DateUtil.DATE_PATTERN);
	}

}

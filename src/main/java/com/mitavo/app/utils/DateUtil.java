/*
 * Static helpers that convert between Date and String using SimpleDateFormat patterns, shift dates
 * by calendar fields, and measure the gap between two times. Each call builds its own formatter,
 * so no formatter state is shared between calls or threads. Shifting and comparing use
 * Calendar.getInstance, so results follow the device's default time zone and locale. The
 * string-based add methods all parse through the yyyy-MM-dd overload of formatStringToDate, so any
 * time of day after the date in their input is ignored. getBetween picks its unit from the
 * *_RETURN constants.
 */
package com.mitavo.app.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	/**
	 * These pattern fields are not final, and every method below reads them at call time.
	 */
	public static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static String SIMPLE_DATE_PATTERN = "yyyy-MM-dd";
	public static String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";
	public static String COMPACT_DATE_PATTERN = "yyyyMMdd";
	public static String MONTH_DAY_PATTERN = "MM-dd";
	public static String COMPACT_TIME_PATTERN = "HHmmss";
	public static String LONG_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
	public static String NORMAL_DATE_PATTERN = "yyyyMMddHHmmss";
	public static String COMPACT_LONG_DATE_PATTERN = "yyyyMMddHHmmssSSS";
	
	/**
	 * Unit selectors for getBetween. A value outside 0 to 5 matches no case and yields 0.
	 */
	public static final int YEAR_RETURN = 0;
	public static final int MONTH_RETURN = 1;
	public static final int DAY_RETURN = 2;
	public static final int HOUR_RETURN = 3;
	public static final int MINUTE_RETURN = 4;
	public static final int SECOND_RETURN = 5;
	/**
	 * 格式化无格式时间String,返回Date
	 */
	public static Date formatNormalStringToDate(String strDate)
			throws ParseException {
		// Expects a four-digit year followed by two digits each for month, day, hour, minute and
		// second, with no separators. A ParseException reaches the caller.
		SimpleDateFormat dateFormat = new SimpleDateFormat(NORMAL_DATE_PATTERN);
		return dateFormat.parse(strDate);
	}
	/**
	 * 格式化string时间为Date
	 */
	public static Date formatStringToDate(String strDate,
			String format) {
		// Unlike the other parse overloads, any failure (a bad pattern, null input or unparsable
		// text) is swallowed and null is returned, so callers must null-check.
		Date dt = null;
		try{
			SimpleDateFormat df = new SimpleDateFormat(format);
			dt = df.parse(strDate);
		}catch(Exception e){
		}
		return dt;
	}

	/**
	 * 将yyyy-MM-dd格式的字符串转换成日期返回
	 * @param stringDate
	 * @return
	 * @throws ParseException
	 */
	public static Date formatStringToDate(String stringDate)
			throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(SIMPLE_DATE_PATTERN);
		return dateFormat.parse(stringDate);
	}

	/**
	 * Nothing is caught here, so pattern and formatting errors reach the caller.
	 */
	public static String formatDateToString(Date date, String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(date);
	}

	public static String formatDateToString(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(SIMPLE_DATE_PATTERN);
		return dateFormat.format(date);
	}

	public static String formatDateTimeToString(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
		return dateFormat.format(date);
	}

	/**
	 * 增加天数，传入日期Date格式
	 * @param date
	 * @param amount
	 * @return
	 */
	public static Date addDates(Date date, int amount) {
		// Starts as the input so that if anything in the try throws, the original Date object is
		// returned instead of null.
		Date returnDate = date;
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			if (amount != 0) {
				// Calendar.DATE carries across month and year ends, so adding 1 to the last day of
				// a month gives the first day of the next month.
				cal.add(Calendar.DATE, amount);
			}
			returnDate = cal.getTime();
		} catch (Exception e) {
		}
		return returnDate;
	}
	
	public static Date addSeconds(Date date, int amount) {
		Date returnDate = date;
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			if (amount != 0) {
				// Larger fields are carried by Calendar; for example, adding 90 seconds to
				// 10:59:00 gives 11:00:30.
				cal.add(Calendar.SECOND, amount);
			}
			returnDate = cal.getTime();
		} catch (Exception e) {
		}
		return returnDate;
	}

	/**
	 * 增加天数指定字符串格式的开始日期<br>
	 * 例如用addDates("2000-03-13", -1)；则其返回值为2000-03-12的日期
	 * @param stringDate 字符串日期
	 * @param amount 增加的天数
	 * @return 返回Date 日期类型
	 * @throws ParseException
	 */
	public static Date addDates(String stringDate, int amount)
			throws ParseException {
		// Parsed with yyyy-MM-dd, so a ParseException from bad text propagates here instead of
		// being swallowed as in the Date overload.
		Date date = formatStringToDate(stringDate);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (amount != 0) {
			cal.add(Calendar.DATE, amount);
		}
		return cal.getTime();
	}
	
	/**
	 * 增加月份
	 * @param stringDate
	 * @param amount
	 * @return
	 * @throws ParseException
	 */
	public static Date addMonths(String stringDate, int amount)
			throws ParseException {
		Date date = formatStringToDate(stringDate);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (amount != 0) {
			// Calendar.add pins the day to the new month's length, so adding one month to the 31st
			// lands on the last day of a shorter month.
			cal.add(Calendar.MONTH, amount);
		}
		return cal.getTime();
	}
	/**
	 * Unlike addDates(Date, int), no exception is caught here.
	 */
	public static Date addHours(Date date, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (amount != 0) {
			cal.add(Calendar.HOUR_OF_DAY, amount);
		}
		return cal.getTime();
	}

	public static String getCurrentDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(SIMPLE_DATE_PATTERN);
		return dateFormat.format(new java.util.Date());
	}
	
	/**
	 * 获得长格式的当前时间
	 * @return
	 */
	public static String getCurrentDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
		return dateFormat.format(new java.util.Date());
	}

	/**
	 * Adding one year to 29 February gives 28 February in a non-leap year, because Calendar pins
	 * the day.
	 */
	public static Date addYears(String stringDate, int amount)
			throws ParseException {
		Date date = formatStringToDate(stringDate);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (amount != 0) {
			cal.add(Calendar.YEAR, amount);
		}
		return cal.getTime();
	}

	/**
	 * 通过yyyy-MM-dd格式的Stirng获得该日期的上一天以yyyy-MM-dd返回
	 * @param stringDate
	 * @return
	 * @throws ParseException
	 */
	public static String getPreday(String stringDate) throws ParseException {
		// One formatter both parses and formats, so the output keeps the yyyy-MM-dd shape.
		// Subtracting from DAY_OF_YEAR on the first day of a year carries back into the previous
		// year.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(format.parse(stringDate));
		cal.add(Calendar.DAY_OF_YEAR, -1);
		return format.format(cal.getTime());
	}

	// 返回当前系统时间用于文件名产生
	public static String getFolderCurrentTime() {
		// Yields eight digits (year, month, day) for use in folder or file names.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		return dateFormat.format(new java.util.Date());
	}
	
	public static String getFolderYear() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		return dateFormat.format(new java.util.Date());
	}

	/**
	 * 比较时间 格式 2005-10-15 17:00:50 第一个日期小于等于第二个日期则为true否则为false
	 * @param SDate1
	 * @param SDate2
	 * @return
	 */
	public static boolean compare(String SDate1, String SDate2) {
		DateFormat DF = new SimpleDateFormat(DATE_PATTERN);
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		// If either string fails to parse, its Calendar keeps the current time from getInstance,
		// and after printing a message the comparison continues with that value.
		try {
			c1.setTime(DF.parse(SDate1));
			c2.setTime(DF.parse(SDate2));
		} catch (java.text.ParseException e) {
			System.err.println("格式不正确");
		}
		// compareTo is negative, zero or positive by millisecond time, so the branch amounts to
		// result <= 0.
		int result = c1.compareTo(c2);
		if (result == 0 || result < 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 计算两个时间之差，返回的是的字符型的时间差
	 * @param begin_time
	 * @param end_time
	 * @return
	 */
	public static String timeDiff(long begin_time, long end_time) {
		String diff_time = "";
		try {
			// Trace: a diff of 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. A
			// negative diff gives negative parts, because Java's / and % truncate toward zero.
			long diff = end_time - begin_time;// 这样得到的差值是毫秒级别

			long days = diff / (1000 * 60 * 60 * 24); // 天数为单位
			long hours = ((diff) % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
			// This is still milliseconds: the remainder after whole days and hours. The next line
			// turns it into minutes.
			long minutes = ((diff) % (1000 * 60 * 60 * 24) % (1000 * 60 * 60));
			minutes = (minutes) / (1000 * 60); // 分
			long seconds = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000;

			diff_time = days + "天" + hours + "小时" + minutes + "分" + seconds
					+ "秒";

		} catch (Exception e) {

		}
		return diff_time;
	}
	
	/**
	 * Returns the count of the chosen unit from beginTime to endTime. YEAR and MONTH compare
	 * calendar fields only and ignore days. DAY to SECOND divide the elapsed milliseconds and
	 * truncate. Example: from 31 December to 1 January of the next year, MONTH_RETURN gives 1*12 +
	 * (0-11) = 1 and DAY_RETURN gives 1. Any exception leaves 0.
	 */
	public static long getBetween(Date beginTime, Date endTime,int unit) {
		long between = 0;
        try {  
        	Calendar cal1 =Calendar.getInstance();
            Calendar cal2 =Calendar.getInstance();
            cal1.setTime(beginTime);
            cal2.setTime(endTime);
            switch (unit) {  
                case YEAR_RETURN:{ 
                	between = diffInField(cal1, cal2,
        					Calendar.YEAR);
        			break;
                }  
                case MONTH_RETURN:{ 
                	// The year gap times 12, plus the month-field gap. Month fields run 0 to 11,
                	// so a negative month gap corrects the year part.
                	long part1 = diffInField(cal1, cal2,
        				Calendar.YEAR)*12;
                	between = part1 + diffInField(cal1, cal2,
        				Calendar.MONTH);
        				break;
                }  
                case DAY_RETURN:{ 
                	// Integer division truncates, so 47 elapsed hours count as 1 day.
                	between = diffMillis(beginTime, endTime)
        				/ (1000 * 60 * 60 * 24);
        				break;
                }  
                case HOUR_RETURN:{ 
                	between = diffMillis(beginTime, endTime)
        				/ (1000 * 60 * 60);
        				break;
                }
                case MINUTE_RETURN:{ 
                	between = diffMillis(beginTime, endTime)
        			/ (1000 * 60);
        			break;
                }
                case SECOND_RETURN:{ 
                	between = diffMillis(beginTime, endTime)
        			/ (1000 );
        			break;
                }
            } 
            
        } catch (Exception e) {  
        }  
        return between;  
    } 
	
	/**
	 * Subtracts raw field values, so the result ignores every smaller field.
	 */
	private static long diffInField(Calendar cal1, Calendar cal2, int field) {
		return cal2.get(field) - cal1.get(field);
	}

	/**
	 * Positive when nowTime is later than operateTime.
	 */
	private static long diffMillis(Date operateTime, Date nowTime) {
		return nowTime.getTime() - operateTime.getTime();
	}
}

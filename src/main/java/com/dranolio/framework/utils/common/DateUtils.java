/*
 * Extends commons-lang DateUtils with fixed date formats, parsing to SQL date types, and day and
 * week differences between two dates.
 */
package com.dranolio.framework.utils.common;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DateUtils extends org.apache.commons.lang.time.DateUtils {

	/**
	 * 7 * 24 * 60 * 60 * 1000 = 604800000, which still fits in an int before it widens to long.
	 */
	public static final long MILLIS_PER_WEEK = 7 * 24 * 60 * 60 * 1000;
	private static final String[] parsePatterns = { "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm:ss.S","yyyy-MM-dd"};
	/**
	 * FastDateFormat instances are thread-safe, so one shared static instance serves all callers.
	 */
	private static final org.apache.commons.lang.time.FastDateFormat DEFAULT_DATETIME_FORMAT = org.apache.commons.lang.time.FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
	private static final org.apache.commons.lang.time.FastDateFormat DEFAULT_DATE_FORMAT = org.apache.commons.lang.time.FastDateFormat.getInstance("yyyy-MM-dd");
	public static final org.apache.commons.lang.time.FastDateFormat DEFAULT_DATE_FORMAT_YYYYMMDD = org.apache.commons.lang.time.FastDateFormat.getInstance("yyyyMMdd");
	public static final org.apache.commons.lang.time.FastDateFormat DEFAULT_DATE_FORMAT_YYYYMM = org.apache.commons.lang.time.FastDateFormat.getInstance("yyyyMM");
	public static final org.apache.commons.lang.time.FastDateFormat DEFAULT_DATE_FORMAT_YYYY = org.apache.commons.lang.time.FastDateFormat.getInstance("yyyy");


	public static void main(String[] args) throws ParseException {
		String str = DateUtils.formatTimestamp(new Timestamp(System.currentTimeMillis()));
		System.out.println(str);
		
		System.out.println(DateUtils.parseTimestamp("2011-02-01 00:00:01.12"));
		System.out.println(DateUtils.parseTimestamp("2011-02-01"));
		System.out.println(DateUtils.parseTimestamp("2011-02-01 00:00:01"));
	}
	
	/**
	 * 計算2個時間之間的天數差異
	 *
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int betweenDays(Date date1, Date date2) {
		// Both times are cut to whole seconds, and the difference divided by 86400 truncates
		// toward zero: 2 days 23 hours later gives 2, and 2 days earlier gives -2.
		return (int) (((date1.getTime() / 1000) - (date2.getTime() / 1000)) / (24 * 60 * 60));
	}

	public static String formatDate(Date date) {
		return DEFAULT_DATE_FORMAT.format(date);
	}
	
	public static String formatTimestamp(Date date) {
		return DEFAULT_DATETIME_FORMAT.format(date);
	}

	public static java.sql.Date parseDate(String str) throws ParseException {
		// Patterns are tried in order: 2011-02-01 00:00:01.12 takes the second and 2011-02-01 the
		// third; a string matching none throws ParseException.
		Date d = parseDate(str, parsePatterns);
		return d==null? null:new java.sql.Date(d.getTime());
	}
	
	public static Timestamp parseTimestamp(String str) throws ParseException {
		Date d = parseDate(str, parsePatterns);
		return d==null? null: new Timestamp(d.getTime());
	}
	
	/**
	 * 計算2個時間之間的週差異
	 *
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int betweenWeeks(Date date1,Date date2){
		// DAY_OF_WEEK 1 is Calendar.SUNDAY. Both dates are moved to midnight of Sunday within their
		// week before the difference is divided by a week's millis.
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(date1);
		c1.set(Calendar.DAY_OF_WEEK, 1);
		c1 = truncate(c1, Calendar.DATE);
		c2.setTime(date2);
		c2.set(Calendar.DAY_OF_WEEK, 1);
		c2 = truncate(c2, Calendar.DATE);
		
		// E.g. a Wednesday against a day in the previous week gives 1, and any two days of the
		// same week give 0.
		return (int) ((c1.getTimeInMillis()-c2.getTimeInMillis())/MILLIS_PER_WEEK);
	}	
}

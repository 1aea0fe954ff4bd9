/*
 * Static helpers that parse, reformat and compare date strings with SimpleDateFormat, creating new
 * formatters on every call. A ParseException is printed and turned into a null or 0 result rather
 * than thrown.
 */
package com.jalrenix.v3.util.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
	static final String TAG = "DateUtil";
	public static final String DATE_FORMAT_YYYYMMDD_HHMM = "yyyy/MM/dd HH:mm";
	public static final String DATE_FORMAT_YYYYMMDD_HHMMSS = "yyyyMMdd HH:mm:ss";
	public static final String DATE_FORMAT_MMDD = "MM/dd";
	public static final String DATE_FORMAT_MD = "M/d";

	/**
	 * Renders into the JVM default time zone through the two-argument overload.
	 */
	public static String convertUtcToLocal(String dateStr) {
		return convertUtcToLocal(dateStr, null);
	}

	/**
	 * Reads "yyyyMMdd HH:mm:ss" as UTC and writes "yyyy/MM/dd HH:mm" in tz, e.g. 12:00:00 UTC with
	 * a UTC+9 zone prints 21:00.
	 */
	public static String convertUtcToLocal(String dateStr, String tz) {

		SimpleDateFormat sdfUTC = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD_HHMMSS);
		SimpleDateFormat sdfLocal = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD_HHMM);
		String retVal = null;
		try {
			sdfUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date dateUtc = sdfUTC.parse(dateStr);
			if (null == tz) {
				sdfLocal.setTimeZone(TimeZone.getDefault());
			} else {
				// An ID that TimeZone does not recognize falls back to GMT.
				sdfLocal.setTimeZone(TimeZone.getTimeZone(tz));
			}

			retVal = sdfLocal.format(dateUtc);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * Both strings use "yyyyMMdd HH:mm:ss" in the default time zone.
	 */
	public static int diffDate(String date1Str, String date2Str) {
		int ret = 0;
		SimpleDateFormat sdf1Local = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD_HHMMSS);

		// A null first date means now, formatted and reparsed, which drops seconds' fractions.
		if (null == date1Str) {
			date1Str = sdf1Local.format(new Date());
		}
		try {
			Date date1 = sdf1Local.parse(date1Str);
			Date date2 = sdf1Local.parse(date2Str);
			// Whole days from date1 to date2, truncated toward zero: 36 hours gives 1, 23 hours
			// gives 0, minus 36 hours gives -1.
			long dateTimeDiff = (date2.getTime() - date1.getTime()) / (60 * 60 * 24 * 1000);
			if (dateTimeDiff > 0 && dateTimeDiff < 1) {
				ret = 1;
			} else {
				ret = (int) dateTimeDiff;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns null when origianlDate does not parse with srcPattern.
	 */
	public static String convertDateFormat(String srcPattern, String targetPattern, String origianlDate) {
		SimpleDateFormat srcSdf = new SimpleDateFormat(srcPattern);
		SimpleDateFormat targetSdf = new SimpleDateFormat(targetPattern);
		Date date = null;
		try {
			date = srcSdf.parse(origianlDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		return targetSdf.format(date);
	}

	/**
	 * Uses the default time zone.
	 */
	public static String currentDateFormat(String pattern) {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}
}

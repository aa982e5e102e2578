/*
 * Formats the current time with a SimpleDateFormat pattern and returns an empty string when the
 * pattern is invalid. The no-argument variants use a month-day pattern and a full date-time
 * pattern.
 */
package com.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeRender {

	public static String getDate (String format) {
		SimpleDateFormat formatter;
		Date date;

		try {
			formatter = new SimpleDateFormat(format);
			date = new Date();
			return formatter.format(date);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getDate() {
		return getDate("MM-dd HH:mm:ss");
	}

	public static String getDateFull() {
		return getDate("yyyy-MM-dd HH:mm:ss");
	}
}

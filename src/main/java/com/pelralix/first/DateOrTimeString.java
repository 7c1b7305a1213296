package com.pelralix.first;

import java.util.GregorianCalendar;

/**
 * Writes dates as "18 December 2026" and times as "3:05 PM", the forms the date and time dialogs
 * put on the scheduling screen.
 */
public class DateOrTimeString {

	static final String[] MONTHS = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };

	/** month is 1 for January up to 12 for December. */
	public static String getMonth(int month) {
		return MONTHS[month - 1];
	}

	public static String getDateWithMonthName(long millis) {
		GregorianCalendar c = new GregorianCalendar();
		c.setTimeInMillis(millis);
		return c.get(GregorianCalendar.DAY_OF_MONTH) + " " + getMonth(c.get(GregorianCalendar.MONTH) + 1) + " "
				+ c.get(GregorianCalendar.YEAR);
	}

	public static String getTimeString(long millis) {
		GregorianCalendar c = new GregorianCalendar();
		c.setTimeInMillis(millis);
		int hour = c.get(GregorianCalendar.HOUR);
		int minute = c.get(GregorianCalendar.MINUTE);
		return (hour == 0 ? 12 : hour) + ":" + (minute < 10 ? "0" : "") + minute + " "
				+ (c.get(GregorianCalendar.AM_PM) == GregorianCalendar.AM ? "AM" : "PM");
	}
}

/*
 * Formats a Calendar with a pattern and reads year, month and day from a Date, each through a
 * fresh Calendar in the default time zone and locale.
 */
package com.ixvenor.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String date2Str(Calendar calendar, String format) {
        // A new SimpleDateFormat on each call, so no formatter is shared between threads; a bad
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    public static int getYear(Date date) {
        return toCalendar(date).get(Calendar.YEAR);
    }

    /**
     * 1 to 12, not Calendar's 0-based month.
     */
    public static int getMonth(Date date) {
        // Calendar.MONTH is 0 for January, so a January date gives 1.
        return toCalendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

}

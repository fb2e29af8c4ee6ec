/*
 * Formats and parses dates with SimpleDateFormat under the China locale, and counts calendar days
 * between two Calendars. Each call builds its own formatter, so calls share no state.
 */
package com.briroza.crll.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    public static String format(String format, long timeInMillis) {
        String formatedDate = "";

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat(format,Locale.CHINA);

        calendar.setTimeInMillis(timeInMillis);
        formatedDate = formatter.format(calendar.getTime());
        return formatedDate;
    }

    public static Calendar parse(String format, String date) {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat(format,Locale.CHINA);

        try {
            // If the text does not match the pattern, the stack trace is printed and the returned
            // Calendar still holds the current time from getInstance.
            Date parsedDate = formatter.parse(date);
            calendar.setTime(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar;
    }

    public static String convertMsgTime(String dateStr){
        String result = "";

        return result;
    }

    /**
     * Returns a non-negative day count, and argument order does not matter. It uses only year and
     * day-of-year, so the time of day is ignored.
     */
    public static int getDaysAgo(Calendar calendar1, Calendar calendar2) {
        int y1, y2;
        int d1, d2;

        if (calendar1.before(calendar2)) {
            d1 = calendar1.get(Calendar.DAY_OF_YEAR);
            d2 = calendar2.get(Calendar.DAY_OF_YEAR);

            y1 = calendar1.get(Calendar.YEAR);
            y2 = calendar2.get(Calendar.YEAR);
        } else {
            d1 = calendar2.get(Calendar.DAY_OF_YEAR);
            d2 = calendar1.get(Calendar.DAY_OF_YEAR);

            y1 = calendar2.get(Calendar.YEAR);
            y2 = calendar1.get(Calendar.YEAR);
        }

        // Across years, it adds 366 or 365 for each year from the earlier year up to, but not
        // including, the later one, then adds the day-of-year difference. For example, day 360 of
        // a 365-day year to day 5 of the next year gives 365 + (5 - 360) = 10.
        if (y1 != y2) {
            int timeDistance = 0;
            for (int i = y1; i < y2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }

            return timeDistance + (d2 - d1);
        } else {
            return d2 - d1;
        }
    }
}

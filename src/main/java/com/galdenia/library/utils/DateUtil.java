/*
 * Date helpers built on a fresh default-time-zone Calendar for each call, plus text conversion in
 * the DateStyle patterns with Locale.CHINA formats. StringToDate is the inverse of DateToString
 * and also accepts epoch milliseconds.
 */
package com.galdenia.library.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date fields (month 1..12), and text in the DateStyle patterns. getDate gives "yyyy-MM-dd", the
 * form the date pickers show.
 */
public class DateUtil {

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so January comes back as 1 and December as 12.
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /** Number of days in the month of date. */
    public static int getMaxDay(Date date) {
        // The real length of that month, so a date in February 2024 gives 29 and one in February
        // 2023 gives 28.
        return calendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getDate(Date date) {
        return DateToString(date, DateStyle.YYYY_MM_DD);
    }

    public static String DateToString(Date date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        // Null date or style gives null rather than an exception, so callers must check the
        // result.
        return new SimpleDateFormat(style.getValue(), Locale.CHINA).format(date);
    }

    /**
     * Parses text in any DateStyle pattern, or milliseconds. Null when nothing fits.
     */
    public static Date StringToDate(String date) {
        if (CheckUtil.isEmpty(date)) {
            return null;
        }
        date = date.trim();
        // Ten or more digits alone are read as milliseconds, e.g. "1500000000000" becomes that
        // instant, before any pattern is tried.
        if (date.matches("\\d{10,}")) {
            return new Date(Long.parseLong(date));
        }
        for (DateStyle style : DateStyle.values()) {
            SimpleDateFormat format = new SimpleDateFormat(style.getValue(), Locale.CHINA);
            // Non-lenient, so "2023-02-30" is rejected instead of rolling over into March.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date parsed = format.parse(date, position);
            // The whole text must be used. "2023-01-02 03:04" parses partly under the first
            // pattern, fails this check, and is accepted by the second pattern.
            if (parsed != null && position.getIndex() == date.length()) {
                return parsed;
            }
        }
        return null;
    }

    public static Date addDay(Date date, int days) {
        Calendar c = calendar(date);
        // Calendar carries across months and years: Jan 31 plus 1 is Feb 1, and negative days go
        // back.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static long getMilliSecond(Date date) {
        return date.getTime();
    }
}

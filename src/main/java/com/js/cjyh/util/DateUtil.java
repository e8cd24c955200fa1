/*
 * Parses server times into Date objects, formats them back, and derives day starts and weekday
 * labels, all with the China locale and the device's default time zone.
 */
package com.js.cjyh.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Reads a server time: milliseconds, or "yyyy-MM-dd[ HH:mm[:ss]]". null when blank or
     * unreadable.
     */
    public static Date parse(String time) {
        if (CheckUtil.stringIsBlank(time)) {
            return null;
        }
        time = time.trim();
        // All-digit text is taken as epoch milliseconds before any pattern is tried.
        if (time.matches("\\d+")) {
            return new Date(Long.parseLong(time));
        }
        // Longest pattern first: parse reads from the start and ignores leftover text, so the
        // date-only pattern would accept a full date-time and drop its time.
        for (String pattern : PATTERNS) {
            try {
                // A fresh formatter each time, so none is shared across threads.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * "" when time cannot be read.
     */
    public static String getDate(String time, String pattern) {
        Date date = parse(time);
        return date == null ? "" : getDate(date, pattern);
    }

    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The start (00:00) of date's day.
     */
    public static Date dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getToday() {
        return dayStart(new Date());
    }

    /**
     * "周一" … "周日".
     */
    public static String getWeekTips(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday (2) picks index 1, '一'.
        return "周" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }
}

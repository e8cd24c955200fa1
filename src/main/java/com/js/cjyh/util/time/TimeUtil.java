/*
 * Turns epoch milliseconds or Date values into display strings, parses text back into Date, and
 * builds relative labels and duration texts. The shared static SimpleDateFormat fields are used
 * only from synchronized methods, so one class lock orders all use of them. Methods that take a
 * caller's formatter, or make their own formatter or Calendar, are not synchronized. The
 * formatting methods that take a Long return an empty string for null, while the Calendar helpers
 * unbox their argument directly.
 */
package com.js.cjyh.util.time;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    // SimpleDateFormat is not thread-safe, so the methods that use these are synchronized.
    private static final SimpleDateFormat FORMAT_FULL_TIME = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat FORMAT_YEAR_MONTH_DAY_HOUR_MINUTE = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.CHINA);
    private static final SimpleDateFormat FORMAT_MONTH_DAY_HOUR_MINUTE = new SimpleDateFormat(
            "MM-dd HH:mm", Locale.CHINA);
    private static final SimpleDateFormat FORMAT_YEAR_MONTH_DAY = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);
    private static final SimpleDateFormat FORMAT_YEAR_MONTH = new SimpleDateFormat(
            "yyyy-MM", Locale.CHINA);
    private static final SimpleDateFormat FORMAT_MONTH_DAY = new SimpleDateFormat(
            "MM-dd", Locale.CHINA);
    /**
     * The two-digit year pattern is used only by yearMonthDayChineseFormat, for times outside the
     * current year.
     */
    private static final SimpleDateFormat FORMAT_YEAR_MONTH_DAY_CHINESE = new SimpleDateFormat(
            "yy年MM月dd日", Locale.CHINA);
    private static final SimpleDateFormat FORMAT_MONTH_DAY_CHINESE = new SimpleDateFormat(
            "MM月dd日", Locale.CHINA);
    private static final SimpleDateFormat FORMAT_HOUR_MINUTE_SECOND = new SimpleDateFormat(
            "HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat FORMAT_HOUR_MINUTE = new SimpleDateFormat(
            "HH:mm", Locale.CHINA);

    /**
     * Timestamp extends Date, so the shared formatter can print it directly.
     */
    public static synchronized String yearMonthDayFormat(Long time) {
        String result = "";
        if (time != null) {
            Timestamp t = new Timestamp(time);
            result = FORMAT_YEAR_MONTH_DAY.format(t);
        }
        return result;
    }

    public static synchronized String yearMonthFormat(Long time) {
        String result = "";
        if (time != null) {
            Timestamp t = new Timestamp(time);
            result = FORMAT_YEAR_MONTH.format(t);
        }
        return result;
    }

    public static synchronized String monthDayFormat(Long time) {
        String result = "";
        if (time != null) {
            Timestamp t = new Timestamp(time);
            result = FORMAT_MONTH_DAY.format(t);
        }
        return result;
    }

    public static synchronized String yearMonthDayHourMinuteFormat(Long time) {
        String result = "";
        if (time != null) {
            Timestamp t = new Timestamp(time);
            result = FORMAT_YEAR_MONTH_DAY_HOUR_MINUTE.format(t);
        }
        return result;
    }

    public static synchronized String monthDayHourMinuteFormat(Long time) {
        String result = "";
        if (time != null) {
            Timestamp t = new Timestamp(time);
            result = FORMAT_MONTH_DAY_HOUR_MINUTE.format(t);
        }
        return result;
    }

    /**
     * This compares the year of the time with the current year in the default time zone. The same
     * year prints as MM月dd日 and any other year as yy年MM月dd日.
     */
    public static synchronized String yearMonthDayChineseFormat(Long time) {
        String result = "";
        if (time != null) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            int nowYear = calendar.get(Calendar.YEAR);
            Timestamp t = new Timestamp(time);
            calendar.setTime(t);
            int year = calendar.get(Calendar.YEAR);
            result = nowYear == year ? FORMAT_MONTH_DAY_CHINESE.format(t)
                    : FORMAT_YEAR_MONTH_DAY_CHINESE.format(t);
        }
        return result;
    }

    public static synchronized String hourMinuteFormat(Long time) {
        String result = "";
        if (time != null) {
            Timestamp t = new Timestamp(time);
            result = FORMAT_HOUR_MINUTE.format(t);
        }
        return result;
    }

    public static synchronized String hourMinuteSecondFormat(Long time) {
        String result = "";
        if (time != null) {
            Timestamp t = new Timestamp(time);
            result = FORMAT_HOUR_MINUTE_SECOND.format(t);
        }
        return result;
    }

    /**
     * This uses the caller's formatter without the class lock, so the caller must not share that
     * formatter across threads.
     */
    public static String specialFormat(Long time, SimpleDateFormat format) {
        String result = "";
        if (time != null) {
            Timestamp t = new Timestamp(time);
            result = format.format(t);
        }
        return result;
    }

    public static synchronized String fullTimeFormat(Date date) {
        return FORMAT_FULL_TIME.format(date);
    }

    /**
     * Unlike specialFormat there is no null check, so a null time throws NullPointerException when
     * it is unboxed.
     */
    public static String matchFormat(SimpleDateFormat format, Long time) {
        Timestamp t = new Timestamp(time);
        return format.format(t);
    }

    /**
     * Any exception, including one from null text, is caught and gives null.
     */
    public static synchronized Date parseFullTime(String time) {
        try {
            return FORMAT_FULL_TIME.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the text does not match the formatter, as parseFullTime does.
     */
    public static Date parseTime(DateFormat formatter, String time) {
        // Only ParseException is caught here. A NullPointerException from null text goes to the
        // caller.
        Date date;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 日期转换为方便查看的时间
     */
    public static String messageFormat(Date date) {
        // The checks go from year to month to day, each as "earlier than now", so any time later
        // in the current day, or in the future, falls to the time-only branch.
        String result = "";
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTime(new Date());
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DATE);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);
        if (year < nowYear) {
            result = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.CHINESE)
                    .format(date);
        } else if (month < nowMonth) {
            result = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE)
                    .format(date);
        } else if (day < nowDay) {
            int gapDay = nowDay - day;
            if (gapDay == 1) {
                result = "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINESE)
                        .format(date);
            } else if (gapDay == 2) {
                result = "前天 " + new SimpleDateFormat("HH:mm", Locale.CHINESE)
                        .format(date);
            } else {
                result = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE)
                        .format(date);
            }
        } else {
            result = "";
            // hour is HOUR_OF_DAY, so morning times are zero-padded by hand. Example: 9:05 prints
            // as "09:05".
            if (amPm == Calendar.AM) {
                String sHour = "";
                String sMinute = "";
                sHour += hour;
                sMinute += minute;
                if (hour < 10) {
                    sHour = "0" + sHour;
                }
                if (minute < 10) {
                    sMinute = "0" + sMinute;
                }
                result += sHour + ":" + sMinute;
            } else {
                String sHour = "";
                String sMinute = "";
                sHour += hour;
                sMinute += minute;
                if (hour < 10) {
                    if (hour == 0) {
                        sHour = "12";
                    } else {
                        sHour = "0" + sHour;
                    }
                }
                if (minute < 10) {
                    sMinute = "0" + sMinute;
                }
                result += sHour + ":" + sMinute;
            }
        }
        calendar.setTime(new Date());

        return result;
    }

    /**
     * 判断时间是否是今天
     */
    public static boolean isToday(Long millis) {
        // The test needs both YEAR and DAY_OF_YEAR to match, so the same calendar day in another
        // year is not today.
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTime(new Date());
        int nowYear = calendar.get(Calendar.YEAR);
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(millis);

        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTime(new Date());
        return nowYear == year && nowDay == day;
    }

    /**
     * 判断时间是否是今年
     */
    public static boolean isThisYear(Long millis) {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTime(new Date());

        int nowYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(millis);
        int year = calendar.get(Calendar.YEAR);

        calendar.setTime(new Date());
        return nowYear == year;
    }


    /**
     * 根据时间差求时间 返回xxx天xxx时xxx分xxx秒
     * 没时再没秒 例如xxx分xxx秒
     */
    public static String getTimeDiff(long interval) {
        // Each unit takes off what the larger units used. Example: 90061000 ms gives day 1, hour
        // 25-24=1, minute 1501-1440-60=1, second 1, so the text is "1天1时1分1秒".
        long day = interval / 24 / 3600 / 1000;
        long hour = (interval / 3600 / 1000) - day * 24;
        long minute = interval / 60 / 1000 - day * 24 * 60 - hour * 60;
        long second = interval / 1000 - day * 24 * 60 * 60 - hour * 60 * 60
                - minute * 60;

        // Leading zero units are left out, but lower zero units are kept. Example: 3600000 ms
        // gives "1时0分0秒".
        if (day != 0) {
            return day + "天" + hour + "时" + minute + "分" + second + "秒";
        } else if (hour != 0) {
            return hour + "时" + minute + "分" + second + "秒";
        } else if (minute != 0) {
            return minute + "分" + second + "秒";
        } else {
            return second + "秒";
        }

    }

    /**
     * Seconds are dropped by truncation. Example: 3900000 ms gives "1时5分", and anything under one
     * minute gives "0分钟".
     */
    public static String getTimeDiffMin(long interval){
        long day = interval / 24 / 3600 / 1000;
        long hour = (interval / 3600 / 1000) - day * 24;
        long minute = interval / 60 / 1000 - day * 24 * 60 - hour * 60;

        if (day != 0) {
            return day + "天" + hour + "时" + minute + "分";
        } else if (hour != 0) {
            return hour + "时" + minute + "分";
        } else {
            return minute + "分钟";
        }
    }

    /**
     * 返回时间类的实体类
     */
    public static TimeDiff getTimeDiffEntity(long interval) {
        // Hours are not split into days, so 90061000 ms gives "25", "01", "01". Each part below 10
        // gets a leading zero.
        long hour = interval / 3600 / 1000;
        long minute = interval / 60 / 1000 - hour * 60;
        long second = interval / 1000 - hour * 60 * 60 - minute * 60;

        String hourS = hour + "";
        String minuteS = minute + "";
        String secondS = second + "";
        if (hour < 10) {
            hourS = "0" + hour;
        }
        if (minute < 10) {
            minuteS = "0" + minute;
        }
        if (second < 10) {
            secondS = "0" + second;
        }

        return new TimeDiff(hourS, minuteS, secondS);

    }

    /**
     * 在某个时间长度上面增加几天
     *
     * @param time 传入的时间长度
     * @param day  增加的天数
     */
    public static Long addDay(long time, int day) {
        // Calendar.add carries into the month and year, so adding 1 to the last day of a month
        // gives the 1st of the next month. A negative day goes backwards.
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        long result = calendar.getTimeInMillis();
        calendar.setTime(new Date());
        return result;
    }


    /**
     * 获取某年某月的天数
     */
    public static int getDayNum(int year, int month) {
        // The Calendar month is zero-based, hence month - 1. After the date is set to the 1st,
        // rolling DATE by -1 wraps to the month's last day without changing the month. Example:
        // month 2 in a leap year gives 29.
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.set(Calendar.YEAR, year);
        aCalendar.set(Calendar.MONTH, month - 1);
        aCalendar.set(Calendar.DATE, 1);
        aCalendar.roll(Calendar.DATE, -1);
        int dayNum = aCalendar.get(Calendar.DATE);
        aCalendar.setTime(new Date());
        return dayNum;
    }

    /**
     * 通过毫秒获取时间为星期几
     */
    public static String getWeek(long time) {
        String result;
        String[] week = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dayOfWeek - 1 indexes the array
        // from 星期日.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        result = week[dayOfWeek - 1];
        return result;
    }

    /**
     * The millisecond gap is cut to whole days toward zero. Example: 36 hours gives 1, and ends
     * before stares gives a negative or zero count.
     */
    public static int getIntervalDays(Date stares, Date ends){
        long minus = ends.getTime() - stares.getTime();//得到两者的毫秒数
        return (int) (minus / 1000 / 60 / 60 /24);
    }

}

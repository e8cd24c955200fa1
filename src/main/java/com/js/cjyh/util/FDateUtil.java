package com.js.cjyh.util;

import com.js.cjyh.util.time.TimeUtil;

import java.util.Date;

/**
 * Friendly time texts. Unreadable times give "".
 */
public class FDateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "刚刚", "N分钟前", "N小时前", "N天前" (under 3 days), then "yyyy-MM-dd".
     */
    public static String friendlyNewsTime(String time) {
        Date date = DateUtil.parse(time);
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 3 * DAY) {
            return diff / DAY + "天前";
        }
        return DateUtil.getDate(date, "yyyy-MM-dd");
    }

    /**
     * "HH:mm" today, "昨天 HH:mm", "前天 HH:mm", else the date with the time.
     */
    public static String friendlyOtherTime(String time) {
        Date date = DateUtil.parse(time);
        return date == null ? "" : TimeUtil.messageFormat(date);
    }

    /**
     * The day of time at 00:00, so an end time today compares equal to DateUtil.getToday().
     */
    public static Date toDate(String time) {
        Date date = DateUtil.parse(time);
        return date == null ? null : DateUtil.dayStart(date);
    }

    /**
     * Coupon tag: "长期有效" without an end time, "已过期" when it ends today or earlier, else the
     * days left.
     */
    public static String friendlyTips(String endTime) {
        Date end = toDate(endTime);
        if (end == null) {
            return "长期有效";
        }
        long days = Math.round((end.getTime() - DateUtil.getToday().getTime()) / (double) DAY);
        return days <= 0 ? "已过期" : "剩余" + days + "天";
    }
}

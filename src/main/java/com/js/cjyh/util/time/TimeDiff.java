/*
 * Holds an hour, a minute and a second value as three public strings, set by the constructor.
 */
package com.js.cjyh.util.time;

public class TimeDiff {
    public String hour;
    public String minute;
    public String second;

    public TimeDiff(String hour, String minute, String second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}

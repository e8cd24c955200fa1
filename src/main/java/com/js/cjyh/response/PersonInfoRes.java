/*
 * Holds a person's counts, a relationship flag and display strings, and inherits the four share
 * fields from ShareRes.
 */
package com.js.cjyh.response;

public class PersonInfoRes extends ShareRes {
    /**
     * Counts are ints and read 0 when unset.
     */
    public int concernsCount;
    public int peopleCount;
    public int fansCount;
    public boolean isConcerned;
    public String sex;     //0--男  1--女
    public String userHeadImgUrl;
    public String wallImgUrl;
    public String nickname;
    public String constellation;
    public String leavl;
    public String role;
    public String sign;
    public String age;
}

package com.js.cjyh.request;

/**
 * pricacy is a String while the other switches are booleans, so its on/off value is sent as text.
 */
public class MineSavePrivacyReq {
    /*
     * 权限ID
     */
    public String id;
    /*
     * true 开启 ;false关闭
     */
    public boolean isAtten;
    /*
     * true 开启 ;false关闭
     */
    public boolean isComment;
    /*
     * true 开启 ;false关闭
     */
    public boolean isLike;
    /*
     * true 开启 ;false关闭
     */
    public String pricacy;
    /*
     * 隐私时限 不开启限定时间传null  '1'-不隐藏'/2'-一个月前'/3'半年前/4:一年前/5:三年前
     */
    public String pricacyTime;
    /**
     * true 开启 ;false关闭
     */
    public boolean isNotifi;
}

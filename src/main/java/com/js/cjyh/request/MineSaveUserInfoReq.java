/*
 * Carries the user profile fields to save; every field is a plain public string, so birthday and
 * sex travel as text and nothing here checks them.
 */
package com.js.cjyh.request;

public class MineSaveUserInfoReq {
    /*
     * 头像
     */
    public String headUrl;
    /*
     * 昵称
     */
    public String nickname;
    /*
     * 真实姓名
     */
    public String realname;
    /*
     * 性别
     */
    public String sex;
    /*
     * 身份证号
     */
    public String idCard;
    /*
     * 生日
     */
    public String birthday;
    /*
     * 星座
     */
    public String aries;
    /*
     * 个性签名
     */
    public String sign;
}

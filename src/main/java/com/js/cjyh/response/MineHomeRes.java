/*
 * Profile home data on top of ShareRes fields; counts such as fans and praise are carried as
 * strings.
 */
package com.js.cjyh.response;

public class MineHomeRes extends ShareRes {
    public String id;
    public String headUrl;
    public String nickname;
    public String title;
    public String integral;
    public String sign;
    public String rank;
    public String publish;
    public String attention;
    public String fans;
    public String praise;
    public String inviteCodeHost;
    public String qrUrl;
}

/*
 * One level-history record giving its creation time, title and integer amount added.
 */
package com.js.cjyh.model.mine;

public class MineLevel {

    /**
     * createTime : 2019-05-18 11:33:48
     * title : 签到获得积分
     * addVal : 1
     */

    public String createTime;
    public String title;
    public int addVal;
}

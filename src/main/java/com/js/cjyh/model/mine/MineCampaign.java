/*
 * Serializable record of one activity the user joined. It combines activity fields (title, status,
 * apply and activity times) with order fields (order number, status, payment, pay time). Every
 * field, including id and joinCount, is a String, and the sample shows that order fields may
 * arrive empty.
 */
package com.js.cjyh.model.mine;

import java.io.Serializable;

public class MineCampaign implements Serializable {

    /**
     * mediaUri :
     * applyEndTime : 2019-07-09 06:35:58
     * activityStatusVal : 准备中
     * orderStatusKey :
     * payTime :
     * applyStartTime : 2019-07-09 06:35:55
     * payment :
     * createTime :
     * activityStatusKey : InCompendium
     * orderNo :
     * activityStartTime : 2019-07-09 06:36:00
     * activityEndTime : 2019-07-09 06:35:56
     * joinCount :
     * id : 101
     * title : 是是是是是是是是
     */

    public String mediaUri;
    public String applyEndTime;
    public String activityStatusVal;
    public String orderStatusKey;
    public String payTime;
    public String applyStartTime;
    public String payment;
    public String createTime;
    public String activityStatusKey;
    public String orderNo;
    public String activityStartTime;
    public String activityEndTime;
    public String joinCount;
    public String id;
    public String title;
}

package com.js.cjyh.response;

/**
 * Every field is a string, including price and joinCount, so parse before arithmetic; status uses
 * the codes above.
 */
public class MineCampaignDetail {
    /*
    订单ID
     */
    public String id;
    /*
    活动名称
     */
    public String title;
    /*
    订单编号
     */
    public String orderNo;
    /*
    签到状态 1待签到  2用户已签到（未签到前签到时间为空）3已完成（已完成前时间为空）
     */
    public String status;
    /*
    参加人数
     */
    public String joinCount;
    /*
    活动价格
     */
    public String price;
    /*
    本机构活动(必填)
     */
    public String local;
    /*
    活动开始时间
     */
    public String activityStartTime;
    /*
    活动结束时间
     */
    public String activityEndTime;
    /*
    付款方式
     */
    public String payment;
    /*
    手机号码
     */
    public String phone;
    /*
     * 姓名
     */
    public String userName;
}

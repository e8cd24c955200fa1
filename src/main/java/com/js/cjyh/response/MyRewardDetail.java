/*
 * Carries the same reward fields as MyReward plus a description and an image list, again as
 * private fields with plain accessors and no checks. It does not extend or refer to MyReward, so
 * the two must be kept in line by hand when a field is added, and values have to be copied field
 * by field to move between them. Ints read 0 when unset.
 */
package com.js.cjyh.response;

import java.util.List;

public class MyRewardDetail {

    private String activityId;
    private String activityOrderId;
    private int completNum;
    /**
     * descDetail is a free-form string with no length or format rule here.
     */
    private String descDetail;
    private int drawsNum;
    private String endTime;
    /**
     * imgList stays null until set, and an empty list is kept as empty, so callers need to handle
     * both.
     */
    private List<String> imgList;
    private int prizeFrom;
    private int prizeNum;
    private int prizeRemainNum;
    private int prizeType;
    private String prizeUrl;
    private int rangeType;
    private int ruleNum;
    private String ruleSecondTitle;
    private String ruleTitle;
    private int ruleUpNum;
    private String showEndTime;
    private String startTime;
    private String userId;

    public String getDescDetail() {
        return descDetail;
    }

    public void setDescDetail(String descDetail) {
        this.descDetail = descDetail;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored list itself; changes a caller makes to it show up in this object.
     */
    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Keeps the reference passed in rather than a copy, so later changes to the caller's list are
     * seen here.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getPrizeFrom() {
        return prizeFrom;
    }

    public void setPrizeFrom(int prizeFrom) {
        this.prizeFrom = prizeFrom;
    }

    /**
     * prizeNum and prizeRemainNum are stored separately; neither is computed from the other.
     */
    public int getPrizeNum() {
        return prizeNum;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }

    /**
     * rangeType is a bare int code with no named values in this class.
     */
    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public int getRuleNum() {
        return ruleNum;
    }

    public void setRuleNum(int ruleNum) {
        this.ruleNum = ruleNum;
    }

    public String getRuleSecondTitle() {
        return ruleSecondTitle;
    }

    public void setRuleSecondTitle(String ruleSecondTitle) {
        this.ruleSecondTitle = ruleSecondTitle;
    }

    public String getRuleTitle() {
        return ruleTitle;
    }

    public void setRuleTitle(String ruleTitle) {
        this.ruleTitle = ruleTitle;
    }

    public int getRuleUpNum() {
        return ruleUpNum;
    }

    public void setRuleUpNum(int ruleUpNum) {
        this.ruleUpNum = ruleUpNum;
    }

    /**
     * showEndTime is independent of endTime; setting one leaves the other unchanged.
     */
    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityOrderId() {
        return activityOrderId;
    }

    public void setActivityOrderId(String activityOrderId) {
        this.activityOrderId = activityOrderId;
    }

    public int getCompletNum() {
        return completNum;
    }

    public void setCompletNum(int completNum) {
        this.completNum = completNum;
    }

    public int getDrawsNum() {
        return drawsNum;
    }

    public void setDrawsNum(int drawsNum) {
        this.drawsNum = drawsNum;
    }

    public int getPrizeRemainNum() {
        return prizeRemainNum;
    }

    public void setPrizeRemainNum(int prizeRemainNum) {
        this.prizeRemainNum = prizeRemainNum;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * As with every setter here, null is accepted and stored.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}

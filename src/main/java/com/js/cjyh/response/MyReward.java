/*
 * Holds one reward entry as private fields behind plain getter and setter pairs, with no
 * validation, derived values or links between fields. Counts and type codes are ints, so any
 * number never set reads as 0, which a caller cannot tell apart from a real zero. Times stay as
 * strings and are never parsed here.
 */
package com.js.cjyh.response;

public class MyReward {

    private String activityId;
    private String activityOrderId;
    /**
     * completNum and drawsNum are independent ints; nothing here keeps them in step with each
     * other or with ruleNum.
     */
    private int completNum;
    private int drawsNum;
    private String endTime;
    private int prizeFrom;
    private int prizeNum;
    /**
     * prizeRemainNum is not derived from prizeNum; both are stored as given, so for example
     * prizeNum 10 with prizeRemainNum 12 is accepted.
     */
    private int prizeRemainNum;
    /**
     * prizeType, prizeFrom and rangeType are bare int codes; this class defines no names or
     * allowed range for them.
     */
    private int prizeType;
    private String prizeUrl;
    private int rangeType;
    private int ruleNum;
    private String ruleSecondTitle;
    private String ruleTitle;
    private int ruleUpNum;
    /**
     * showEndTime is stored beside endTime, not computed from it, so the two strings can differ.
     */
    private String showEndTime;
    private String startTime;
    private String userId;

    /**
     * Getters return the field directly; String values stay null when nothing was ever set.
     */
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPrizeFrom() {
        return prizeFrom;
    }

    public void setPrizeFrom(int prizeFrom) {
        this.prizeFrom = prizeFrom;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }

    public int getPrizeRemainNum() {
        return prizeRemainNum;
    }

    public void setPrizeRemainNum(int prizeRemainNum) {
        this.prizeRemainNum = prizeRemainNum;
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

    public String getUserId() {
        return userId;
    }

    /**
     * Setters overwrite without checks, so null or an empty string is kept as is.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}

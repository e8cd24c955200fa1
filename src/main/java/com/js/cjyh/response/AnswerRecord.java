/*
 * One answer record held as private fields with getters and setters; only accuracy is numeric,
 * while the question count and integral arrive as text.
 */
package com.js.cjyh.response;

/**
 * @desc 答题记录
 */
public class AnswerRecord {
    private String typename;
    private String answerTime;
    /**
     * 共X题
     */
    private String acnumber;
    /**
     * Kept as a string, so any arithmetic must parse it first.
     */
    private String integral;
    /**
     * 正确率
     */
    private double accuracy;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getAcnumber() {
        return acnumber;
    }

    public void setAcnumber(String acnumber) {
        this.acnumber = acnumber;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    /**
     * Returns the stored double as given; this class neither scales it nor checks its range.
     */
    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }
}

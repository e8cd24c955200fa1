/*
 * Holds a single penaltyUrl string behind a getter and setter, null until set.
 */
package com.js.cjyh.response;

public class ViolationPayRes {

    /**
     * penaltyUrl : string
     */

    private String penaltyUrl;

    public String getPenaltyUrl() {
        return penaltyUrl;
    }

    public void setPenaltyUrl(String penaltyUrl) {
        this.penaltyUrl = penaltyUrl;
    }

}

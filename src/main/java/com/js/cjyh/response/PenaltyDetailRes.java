/*
 * Holds a single penalty's bill number, amount, parties and payment flag as private strings behind
 * getters and setters.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class PenaltyDetailRes implements Serializable {

    private String billNO;
    /**
     * forfeit is kept as text, so any arithmetic needs parsing first, and a null or non-numeric
     * value will fail there, not here.
     */
    private String forfeit;
    private String jdsbh;
    private String parties;
    /**
     * payFlag is a string whose values are whatever was set; nothing here checks them.
     */
    private String payFlag;

    public String getBillNO() {
        return billNO;
    }

    public void setBillNO(String billNO) {
        this.billNO = billNO;
    }

    public String getForfeit() {
        return forfeit;
    }

    public void setForfeit(String forfeit) {
        this.forfeit = forfeit;
    }

    public String getJdsbh() {
        return jdsbh;
    }

    public void setJdsbh(String jdsbh) {
        this.jdsbh = jdsbh;
    }

    public String getParties() {
        return parties;
    }

    public void setParties(String parties) {
        this.parties = parties;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }
}

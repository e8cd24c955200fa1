/*
 * Wraps a list of penalty records, each a RecordListBean with nine string fields and plain
 * accessors. The wrapper only holds the list; it does no filtering, sorting or totals.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.List;

public class PenaltyRecordRes {


    /**
     * Null until set; an empty list and a null list are different states that callers must both
     * handle.
     */
    private List<RecordListBean> recordList;

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * Implements Serializable on its own, while the wrapper does not, so a single record can be
     * serialized without the list around it.
     */
    public static class RecordListBean implements Serializable {

        private String billNO;
        private String decisionNo;
        private String discoverDept;
        private String disposeDept;
        /**
         * forfeit is a string amount; summing several records means parsing each one, and a null
         * or blank value must be handled first.
         */
        private String forfeit;
        private String illegalAct;
        /**
         * kpDate is stored as raw text with no parsing or format check.
         */
        private String kpDate;
        private String parties;
        /**
         * payFlag values are passed through unchanged.
         */
        private String payFlag;

        public String getBillNO() {
            return billNO;
        }

        public void setBillNO(String billNO) {
            this.billNO = billNO;
        }

        public String getDecisionNo() {
            return decisionNo;
        }

        public void setDecisionNo(String decisionNo) {
            this.decisionNo = decisionNo;
        }

        public String getDiscoverDept() {
            return discoverDept;
        }

        public void setDiscoverDept(String discoverDept) {
            this.discoverDept = discoverDept;
        }

        public String getDisposeDept() {
            return disposeDept;
        }

        public void setDisposeDept(String disposeDept) {
            this.disposeDept = disposeDept;
        }

        public String getForfeit() {
            return forfeit;
        }

        public void setForfeit(String forfeit) {
            this.forfeit = forfeit;
        }

        public String getIllegalAct() {
            return illegalAct;
        }

        public void setIllegalAct(String illegalAct) {
            this.illegalAct = illegalAct;
        }

        public String getKpDate() {
            return kpDate;
        }

        public void setKpDate(String kpDate) {
            this.kpDate = kpDate;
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
}

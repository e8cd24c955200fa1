/*
 * Expert certification record holding applicant details, the review opinion and a nested verifier
 * status whose class declares no fields.
 */
package com.js.cjyh.model.mine;

public class ExpertCertification {

    /**
     * verifierStatus : {"updateTime":"2019-05-17 01:18:23","statusKey":"Rejected","statusVal":"不通过"}
     * domain : 骨科
     * opinion : 证件不清晰,请重新提交
     */

    public String name;
    public VerifierStatusBean verifierStatus;
    public String phone;
    public String domain;
    public String opinion;
    public String intro;
    public String question;
    public String createTime;

    public static class VerifierStatusBean {
    }
}

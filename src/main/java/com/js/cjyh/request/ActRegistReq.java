/*
 * Request body built in one step: the constructor fills all five public fields in the order actId,
 * name, phone, numId, remark, so arguments must be passed in that order.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class ActRegistReq implements Serializable {
    public String actId;
    public String name;
    public String phone;
    public String numId;
    public String remark;

    public ActRegistReq(String actId, String name, String phone, String numId, String remark) {
        this.actId = actId;
        this.name = name;
        this.phone = phone;
        this.numId = numId;
        this.remark = remark;
    }
}

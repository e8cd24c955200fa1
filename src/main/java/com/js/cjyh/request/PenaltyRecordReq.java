/*
 * Request body with start and end date strings and an int type that defaults to 0.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class PenaltyRecordReq implements Serializable {
    public String startDate;
    public String endDate;
    public int type;
}

/*
 * Request body with four public fields; getters exist only for cityId and arrival, so city and
 * sendDate are read directly.
 */
package com.js.cjyh.request;

import java.io.Serializable;

public class RunTicketReq implements Serializable {
    public String city;
    public String cityId;
    public String arrival;
    public String sendDate;

    public String getCityId() {
        return cityId;
    }

    public String getArrival() {
        return arrival;
    }
}

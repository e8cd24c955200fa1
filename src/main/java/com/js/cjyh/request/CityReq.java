/*
 * Holds one city id, reachable directly or through its getter and setter.
 */
package com.js.cjyh.request;

public class CityReq {
    public String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}

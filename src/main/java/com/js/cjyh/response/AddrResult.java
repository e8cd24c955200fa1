/*
 * Read-only result holding province, city and county, each as an id and name pair; with no setters
 * or constructor, any level that is never filled stays null.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class AddrResult implements Serializable {
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String countyId;
    private String countyName;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }
}

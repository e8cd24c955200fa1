/*
 * Read-only serializable personal record: real name, phone, and an address held as id and name
 * pairs for the provence, city and area, plus a free-text address line.
 */
package com.js.cjyh.response;

import java.io.Serializable;

public class PointPersonalInfo implements Serializable {
    private String realName;
    private String phone;
    /**
     * The field and getter keep the spelling provence; any code or data keyed on these names must
     * use that spelling too.
     */
    private String provenceId;
    private String provenceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String address;

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvenceId() {
        return provenceId;
    }

    public String getProvenceName() {
        return provenceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }
}

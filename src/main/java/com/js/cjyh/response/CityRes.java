/*
 * Holds cities as id and name pairs; cityList starts as an empty ArrayList rather than null.
 */
package com.js.cjyh.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityRes implements Serializable {
    public List<City> cityList = new ArrayList<>();

    public static class City implements Serializable {
        public String cityId;
        public String cityName;
    }
}

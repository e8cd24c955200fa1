/*
 * Holds the city name, as text, for a weather request.
 */
package com.js.cjyh.request;

public class WeatherReq {
    public String cityName;
}

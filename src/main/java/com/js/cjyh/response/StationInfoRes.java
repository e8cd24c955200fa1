/*
 * Holds only a station name as a public string, null until assigned.
 */
package com.js.cjyh.response;

public class StationInfoRes {

    /**
     * stationName : 战备站
     */

    public String stationName;
}

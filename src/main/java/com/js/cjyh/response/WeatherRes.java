package com.js.cjyh.response;

public class WeatherRes {

    /**
     * keyword : 是否下雨1
     * temperature : 0/16℃ 2
     * type : 当前城市雨 3
     * typeLink : 没有图片 4
     * weatherUrl : http://weather.com.cn/weather/101260203.shtml
     */

    public String  keyword;
    /**
     * Temperature is display text, not a number, so comparing temperatures needs parsing first.
     */
    public String temperature;
    public String type;
    public String typeLink;
    public String weatherUrl;
}

/*
 * Serializable weather summary: keyword, temperature and type text, plus a link for the type and
 * one for the weather page. It has getters only and no setters.
 */
package com.js.cjyh.entity;

import java.io.Serializable;

public class WeatherInfo implements Serializable {
    private String keyword;
    private String temperature;
    private String type;
    private String typeLink;
    private String weatherUrl;

    public String getKeyword() {
        return keyword;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getType() {
        return type;
    }

    public String getTypeLink() {
        return typeLink;
    }

    public String getWeatherUrl() {
        return weatherUrl;
    }
}

/*
 * Both values are set only in the constructor and there are no setters, so a posted event cannot
 * change afterwards.
 */
package com.ralvito.jingxuan.model;

/**
 * EventBus event: the current city changed.
 */
public class EventCityBean {
    private String cityCode;
    private String cityName;

    public EventCityBean(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}

/*
 * Holds one city entry for a list grouped by letter. All eight values arrive through the
 * constructor and stay fixed, since there are no setters. Only the letter, code and name can be
 * read back.
 */
package com.ralvito.jingxuan.model;

/**
 * One city row of the city picker, with the letter of its group.
 */
public class CitysBean {
    private String letter;
    private String cityId;
    private String cityCode;
    private String cityName;
    private String parentId;
    private String longitude;
    private String latitude;
    private String level;

    /**
     * All eight parameters are Strings, so passing them in the wrong order still compiles and
     * silently mislabels the entry.
     */
    public CitysBean(String letter, String cityId, String cityCode, String cityName, String parentId, String longitude, String latitude, String level) {
        this.letter = letter;
        this.cityId = cityId;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.parentId = parentId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.level = level;
    }

    public String getLetter() {
        return letter;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}

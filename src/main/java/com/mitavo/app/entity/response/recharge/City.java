/*
 * City entry that pairs a city code with its name, with getters only.
 */
package com.mitavo.app.entity.response.recharge;

/**
 * A city.
 */
public class City {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}

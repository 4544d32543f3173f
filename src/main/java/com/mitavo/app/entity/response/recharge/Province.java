/*
 * Groups City entries under a province name; both fields are read-only and have no setters.
 */
package com.mitavo.app.entity.response.recharge;

import java.util.List;

/**
 * A province with its cities.
 */
public class Province {
    private String provinceName;
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public String getProvinceName() {
        return provinceName;
    }
}

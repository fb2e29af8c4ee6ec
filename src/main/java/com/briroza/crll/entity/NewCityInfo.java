/*
 * Read-only city id and name; ChooseNewCityActivity copies both into a CityInfo.
 */
package com.briroza.crll.entity;

public class NewCityInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

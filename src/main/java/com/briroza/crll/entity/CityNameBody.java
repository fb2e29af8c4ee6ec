/*
 * Wraps one city name String, set only by the constructor.
 */
package com.briroza.crll.entity;

/**
 * 按城市名查询默认城市（请求体）
 */
public class CityNameBody {

    private String cityName;

    public CityNameBody(String cityName) {
        this.cityName = cityName;
    }
}

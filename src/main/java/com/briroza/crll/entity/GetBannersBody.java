/*
 * Both fields are set only by the constructor, and the class has no getters to read them back.
 */
package com.briroza.crll.entity;

/**
 * 城市广告轮播查询（请求体）
 */
public class GetBannersBody {

    private String cityId;//城市id
    private String type;//轮播类型

    public GetBannersBody(String cityId, String type) {
        this.cityId = cityId;
        this.type = type;
    }
}

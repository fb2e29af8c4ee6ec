/*
 * Paged building search body. pageSize is fixed at AppConfig.PAGE_SIZE when the object is built,
 * so only keyword, pageNo and cityId vary per request.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 楼盘查询（请求体）
 */
public class BulidQueryBody {

    private String keyword;//关键字
    private int pageNo;//页码
    private String cityId;//城市id
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public BulidQueryBody(String keyword, int pageNo, String cityId) {
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.cityId = cityId;
    }
}

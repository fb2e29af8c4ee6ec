/*
 * customName and pageNo come from the constructor, and pageSize stays at AppConfig.PAGE_SIZE.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 按客户名查询客户（请求体）
 */
public class SearchCustomBody {

    private String customName;//客户名
    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public SearchCustomBody(String customName, int pageNo) {
        this.customName = customName;
        this.pageNo = pageNo;
    }
}

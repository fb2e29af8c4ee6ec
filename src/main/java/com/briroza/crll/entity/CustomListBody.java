/*
 * Paged client list query body. pageSize always starts at AppConfig.PAGE_SIZE, so callers set only
 * status and pageNo.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 经纪人客户列表查询（请求体）
 */
public class CustomListBody {

    private String status;//客户状态
    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public CustomListBody(String status, int pageNo) {
        this.status = status;
        this.pageNo = pageNo;
    }
}

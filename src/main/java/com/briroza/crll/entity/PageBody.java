/*
 * No constructor argument sets pageSize, so it is always AppConfig.PAGE_SIZE.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 分页（请求体）
 */
public class PageBody {

    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public PageBody(int pageNo) {
        this.pageNo = pageNo;
    }
}

/*
 * The constructor sets only id and pageNo, which leaves pageSize at AppConfig.PAGE_SIZE.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 按经纪人分页（请求体）
 */
public class PageIdReg {

    private String id;//经纪人id
    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public PageIdReg(String id, int pageNo) {
        this.id = id;
        this.pageNo = pageNo;
    }
}

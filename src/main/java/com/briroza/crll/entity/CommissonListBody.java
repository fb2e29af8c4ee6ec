/*
 * Paged commission query body whose pageSize always starts at AppConfig.PAGE_SIZE, leaving orgId,
 * state and pageNo to the caller.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 佣金列表查询（请求体）
 */
public class CommissonListBody {

    private String orgId;//组织id，经纪人为空
    private String state;//佣金状态
    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public CommissonListBody(String orgId, String state, int pageNo) {
        this.orgId = orgId;
        this.state = state;
        this.pageNo = pageNo;
    }
}

/*
 * Paged broker-list query for one organisation; state is a String sort key, and pageSize is always
 * AppConfig.PAGE_SIZE.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 组织下经纪人列表查询（请求体）
 */
public class TeamListBody {

    private String orgId;
    private String state;//排序方式
    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public TeamListBody(String orgId, String state, int pageNo) {
        this.orgId = orgId;
        this.state = state;
        this.pageNo = pageNo;
    }
}

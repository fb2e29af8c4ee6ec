/*
 * Only orgId and pageNo vary between calls; pageSize is always AppConfig.PAGE_SIZE.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 子组织排名查询（请求体）
 */
public class SubOrgRankBody {

    private String orgId;//上级组织id
    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public SubOrgRankBody(String orgId, int pageNo) {
        this.orgId = orgId;
        this.pageNo = pageNo;
    }
}

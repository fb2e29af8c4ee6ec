/*
 * Paged customer query for one organisation, filtered by a status String; the constructor never
 * sets pageSize, so it stays at AppConfig.PAGE_SIZE.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 组织客户状态列表查询（请求体）
 */
public class SubOrgCustomListBody {

    private String orgId;
    private String status;//客户状态
    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public SubOrgCustomListBody(String orgId, String status, int pageNo) {
        this.orgId = orgId;
        this.status = status;
        this.pageNo = pageNo;
    }
}

/*
 * Commission application body that holds one org id and all brokerage ids joined into a single
 * String.
 */
package com.briroza.crll.entity;

/**
 * 总/子组织申请佣金（请求体）
 */
public class OrgApplyCommision {

    private String orgId;//组织id
    private String brokerageIds;//佣金id，逗号分隔

    public OrgApplyCommision(String orgId, String brokerageIds) {
        this.orgId = orgId;
        this.brokerageIds = brokerageIds;
    }
}

/*
 * orgType is a String, so the flag is sent as text rather than as an int.
 */
package com.briroza.crll.entity;

/**
 * 总/子组织佣金概要查询（请求体）
 */
public class OrgCommissionSummeryBody {

    private String orgId;
    private String orgType;//1 总组织，0 子组织

    public OrgCommissionSummeryBody(String orgId, String orgType) {
        this.orgId = orgId;
        this.orgType = orgType;
    }
}

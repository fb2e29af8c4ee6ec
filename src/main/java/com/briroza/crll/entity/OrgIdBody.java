/*
 * Wraps a single organisation id, set once in the constructor.
 */
package com.briroza.crll.entity;

/**
 * 组织id（请求体）
 */
public class OrgIdBody {

    private String orgId;

    public OrgIdBody(String orgId) {
        this.orgId = orgId;
    }
}

/*
 * Three Strings set only by the constructor, in the order brokerId, orgId, disabled; disabled is
 * sent as the text 1 or 0.
 */
package com.briroza.crll.entity;

/**
 * 设置经纪人禁用状态（请求体）
 */
public class DisableBorkerBody {

    private String brokerId;//经纪人id
    private String orgId;//组织id
    private String disabled;//1 禁用，0 启用

    public DisableBorkerBody(String brokerId, String orgId, String disabled) {
        this.brokerId = brokerId;
        this.orgId = orgId;
        this.disabled = disabled;
    }
}

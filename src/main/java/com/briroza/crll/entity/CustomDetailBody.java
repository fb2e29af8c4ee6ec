/*
 * Three Strings set only by the constructor, in the order clientId, status, relationId. All three
 * are stored as given, with no check for null.
 */
package com.briroza.crll.entity;

/**
 * 客户详情查询（请求体）
 */
public class CustomDetailBody {

    private String clientId;//客户id
    private String status;//客户状态
    private String relationId;//客户楼盘关系id

    public CustomDetailBody(String clientId, String status, String relationId) {
        this.clientId = clientId;
        this.status = status;
        this.relationId = relationId;
    }
}

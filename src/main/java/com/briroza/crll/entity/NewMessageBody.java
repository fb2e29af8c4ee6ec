/*
 * Unread-message query body that carries one broker id and a receiver type, both fixed at
 * construction.
 */
package com.briroza.crll.entity;

/**
 * 未读消息查询（请求体）
 */
public class NewMessageBody {

    private String brokerId;
    private int receiverType;//1 经纪人，2 访客，3 组织

    public NewMessageBody(String brokerId, int receiverType) {
        this.brokerId = brokerId;
        this.receiverType = receiverType;
    }
}

/*
 * Both fields are Strings, so type is sent as the text 0 or 1.
 */
package com.briroza.crll.entity;

/**
 * 收藏（请求体）
 */
public class Collent {

    private String id;//楼盘或客户id
    private String type;//0 楼盘，1 客户

    public Collent(String id, String type) {
        this.id = id;
        this.type = type;
    }
}

/*
 * Phone and password pair, fixed at construction, with no getters.
 */
package com.briroza.crll.entity;

/**
 * 设置密码（请求体）
 */
public class SetPawBody {

    private String phone;
    private String password;

    public SetPawBody(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}

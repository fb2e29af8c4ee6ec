/*
 * Account and password are fixed at construction, and the class exposes no getter for either
 * field.
 */
package com.briroza.crll.entity;

/**
 * 经纪人或组织登录（请求体）
 */
public class LoginBody {

    private String account;//手机号或组织账号
    private String password;

    public LoginBody(String account, String password) {
        this.account = account;
        this.password = password;
    }
}

/*
 * Holds two Strings set only by the constructor, registrationId first and then sign; nothing here
 * reads them.
 */
package com.briroza.crll.entity;

/**
 * 添加访客（请求体）
 */
public class AddGuestBody {

    private String registrationId;//推送注册id
    private String sign;//签名

    public AddGuestBody(String registrationId, String sign) {
        this.registrationId = registrationId;
        this.sign = sign;
    }
}

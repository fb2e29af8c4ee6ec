/*
 * Phone, type and code travel together. All three are Strings, so the type flag is sent as text.
 */
package com.briroza.crll.entity;

/**
 * 发送/校验验证码（请求体）
 */
public class SmsCodeBody {

    private String phone;
    private String type;//0 注册，1 找回密码或确认
    private String code;//验证码，发送时为空

    public SmsCodeBody(String phone, String type, String code) {
        this.phone = phone;
        this.type = type;
        this.code = code;
    }
}

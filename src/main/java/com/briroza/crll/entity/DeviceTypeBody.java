/*
 * Wraps one deviceType String, set only by the constructor.
 */
package com.briroza.crll.entity;

/**
 * 退出登录的设备类型（请求体）
 */
public class DeviceTypeBody {

    private String deviceType;

    public DeviceTypeBody(String deviceType) {
        this.deviceType = deviceType;
    }
}

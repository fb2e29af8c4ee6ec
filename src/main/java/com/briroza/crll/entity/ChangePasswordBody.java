/*
 * Holds the old and the new password as Strings, set only by the constructor in that order.
 */
package com.briroza.crll.entity;

/**
 * 修改密码（请求体）
 */
public class ChangePasswordBody {

    private String oldPassword;
    private String newPassword;

    public ChangePasswordBody(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}

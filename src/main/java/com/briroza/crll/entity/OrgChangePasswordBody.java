/*
 * All three values are Strings, so the constructor's argument order is the only thing that keeps
 * old and new password from being swapped.
 */
package com.briroza.crll.entity;

/**
 * 修改总/子组织密码（请求体）
 */
public class OrgChangePasswordBody {

    private String orgId;
    private String oldPassword;
    private String newPassword;

    public OrgChangePasswordBody(String orgId, String oldPassword, String newPassword) {
        this.orgId = orgId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}

/*
 * Has eight String fields set only by the constructor, with superOrgId before orgId and password
 * between name and weixin. Because every parameter is a String, a swapped argument still compiles.
 */
package com.briroza.crll.entity;

/**
 * 添加组织经纪人（请求体）
 */
public class AddTeamMemberBody {

    private String superOrgId;//上级组织id
    private String orgId;//当前组织id
    private String phone;//手机号
    private String name;//姓名
    private String password;//密码
    private String weixin;//微信
    private String qq;//QQ
    private String email;//邮箱

    public AddTeamMemberBody(String superOrgId, String orgId, String phone, String name, String password, String weixin, String qq, String email) {
        this.superOrgId = superOrgId;
        this.orgId = orgId;
        this.phone = phone;
        this.name = name;
        this.password = password;
        this.weixin = weixin;
        this.qq = qq;
        this.email = email;
    }
}

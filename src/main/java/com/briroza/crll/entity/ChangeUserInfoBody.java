/*
 * Stores nickName and tagId exactly as given, with no check that only one of them is set.
 */
package com.briroza.crll.entity;

/**
 * 修改用户个人信息，只传要改的一项（请求体）
 */
public class ChangeUserInfoBody {

    private String nickName;//昵称
    private String tagId;//经纪人标签id

    public ChangeUserInfoBody(String nickName, String tagId) {
        this.nickName = nickName;
        this.tagId = tagId;
    }
}

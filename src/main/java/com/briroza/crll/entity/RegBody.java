/*
 * Registration body built in one step from eight Strings. Since every parameter has the same type,
 * the compiler cannot catch swapped arguments, so call sites must follow the constructor's order
 * exactly.
 */
package com.briroza.crll.entity;

/**
 * 注册（请求体）
 */
public class RegBody {

    private String guestId;//访客id
    private String phone;
    private String password;
    private String nickName;
    private String cityId;
    private String brokerTagId;//经纪人标签id
    private String idCard;//证件号
    private String cardType;//证件类型

    public RegBody(String guestId, String phone, String password, String nickName, String cityId, String brokerTagId, String idCard, String cardType) {
        this.guestId = guestId;
        this.phone = phone;
        this.password = password;
        this.nickName = nickName;
        this.cityId = cityId;
        this.brokerTagId = brokerTagId;
        this.idCard = idCard;
        this.cardType = cardType;
    }
}

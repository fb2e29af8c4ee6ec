/*
 * Fifteen String fields are set only by the constructor, in declaration order. With so many String
 * parameters, a swapped pair still compiles, so each argument has to be matched to its field name
 * by hand.
 */
package com.briroza.crll.entity;

/**
 * 经纪人认证信息（请求体）
 */
public class CertificationBody {

    private String name;//姓名
    private String bankNo;//银行卡号
    private String bankName;//银行卡所属银行
    private String idcardImg;//证件正面照
    private String idcardNegImg;//证件反面照
    private String idcardNum;//证件号
    /**
     * Gender is passed as the text 1 or 2, not as a number.
     */
    private String gender;//性别 1男 2女
    private String legalBirth;//生日
    /**
     * agentQQ, agentWeixin and agentEmail are stored as given; no format check is done on them
     * here.
     */
    private String agentQQ;
    private String agentWeixin;
    private String agentEmail;
    private String agentProfession;//职业
    private String tagId;//经纪人标签id
    private String bankImg;//银行卡正面照
    private String bankNegImg;//银行卡反面照

    public CertificationBody(String name, String bankNo, String bankName, String idcardImg, String idcardNegImg, String idcardNum, String gender, String legalBirth, String agentQQ, String agentWeixin, String agentEmail, String agentProfession, String tagId, String bankImg, String bankNegImg) {
        this.name = name;
        this.bankNo = bankNo;
        this.bankName = bankName;
        this.idcardImg = idcardImg;
        this.idcardNegImg = idcardNegImg;
        this.idcardNum = idcardNum;
        this.gender = gender;
        this.legalBirth = legalBirth;
        this.agentQQ = agentQQ;
        this.agentWeixin = agentWeixin;
        this.agentEmail = agentEmail;
        this.agentProfession = agentProfession;
        this.tagId = tagId;
        this.bankImg = bankImg;
        this.bankNegImg = bankNegImg;
    }
}

/*
 * Only the constructor sets these eight String fields, and no method reads them. The argument
 * order must therefore match the declarations: swapping followType and followTypeName, for
 * example, would still compile.
 */
package com.briroza.crll.entity;

/**
 * 添加客户跟进记录（请求体）
 */
public class AddFollowUp {

    private String clientId;//客户id
    private String clientPhone;//客户电话
    private String brokerId;//经纪人id
    private String buildingId;//楼盘id
    private String followType;//跟进方式id
    private String followTypeName;//跟进方式
    private String appointDate;//预约日期
    private String content;//跟进内容

    public AddFollowUp(String clientId, String clientPhone, String brokerId, String buildingId, String followType, String followTypeName, String appointDate, String content) {
        this.clientId = clientId;
        this.clientPhone = clientPhone;
        this.brokerId = brokerId;
        this.buildingId = buildingId;
        this.followType = followType;
        this.followTypeName = followTypeName;
        this.appointDate = appointDate;
        this.content = content;
    }
}

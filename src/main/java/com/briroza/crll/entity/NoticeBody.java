/*
 * The constructor supplies receiver type, city id and page number, while pageSize stays at
 * AppConfig.PAGE_SIZE for every request.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 通知公告查询（请求体）
 */
public class NoticeBody {

    private int receiverType;//1 经纪人，2 访客，3 组织
    private String cityId;//城市id
    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public NoticeBody(int receiverType, String cityId, int pageNo) {
        this.receiverType = receiverType;
        this.cityId = cityId;
        this.pageNo = pageNo;
    }
}

/*
 * Only receiverType and pageNo can be passed in, so pageSize always stays at AppConfig.PAGE_SIZE.
 */
package com.briroza.crll.entity;

import com.briroza.crll.config.AppConfig;

/**
 * 我的消息列表查询（请求体）
 */
public class MessageBody {

    private int receiverType;//1 经纪人，2 访客，3 组织
    private int pageNo;//页码
    private int pageSize = AppConfig.PAGE_SIZE;//每页条数

    public MessageBody(int receiverType, int pageNo) {
        this.receiverType = receiverType;
        this.pageNo = pageNo;
    }
}

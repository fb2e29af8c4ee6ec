/*
 * Ties one broker id to one building id; both are set at construction and have no getters.
 */
package com.briroza.crll.entity;

/**
 * 添加海报（请求体）
 */
public class PosterReq {

    private String brokerId;
    private String buildingId;

    public PosterReq(String brokerId, String buildingId) {
        this.brokerId = brokerId;
        this.buildingId = buildingId;
    }
}

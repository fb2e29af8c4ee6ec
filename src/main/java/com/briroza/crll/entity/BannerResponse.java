/*
 * Read-only pair of source id and picture URL; no setter or constructor assigns them.
 */
package com.briroza.crll.entity;

public class BannerResponse {
    private String sourceId;
    private String picUrl;

    public String getSourceId() {
        return sourceId;
    }

    public String getPicUrl() {
        return picUrl;
    }
}

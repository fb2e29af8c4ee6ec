/*
 * Read-only banner entry that pairs an image url with a relation id.
 */
package com.briroza.crll.entity;

public class NewBannerResponse {
    private String relationId;
    private String url;

    public String getRelationId() {
        return relationId;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Read-only follow-up record. Its four String fields have no setter or constructor, so only
 * reflection can fill them, and each getter returns null until then.
 */
package com.briroza.crll.entity;

public class FollowDetail {
    private String createTime;
    private String followTypeValue;
    private String bookingDate;
    private String content;

    public String getCreateTime() {
        return createTime;
    }

    public String getFollowTypeValue() {
        return followTypeValue;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getContent() {
        return content;
    }
}

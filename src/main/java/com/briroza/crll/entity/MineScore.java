/*
 * Read-only points entry: a remark, a points value kept as a String, and a creation time string.
 */
package com.briroza.crll.entity;

public class MineScore {
    private String remark;
    private String pointsValue;
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public String getPointsValue() {
        return pointsValue;
    }

    public String getCreateTime() {
        return createTime;
    }
}

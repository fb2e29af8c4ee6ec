/*
 * Extends ConsulationInfo with a title, a thumbnail picture and a creation time, each read-only
 * and null until filled by reflection.
 */
package com.briroza.crll.entity;

public class NewConsulationInfo extends ConsulationInfo {
    private String title;
    private String thumbnailPic;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getThumbnailPic() {
        return thumbnailPic;
    }

    public String getCreateTime() {
        return createTime;
    }
}

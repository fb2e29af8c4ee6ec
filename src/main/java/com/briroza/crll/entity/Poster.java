/*
 * Read-only poster record that links a poster id to a building id, together with a display name
 * and a poster image string.
 */
package com.briroza.crll.entity;

public class Poster {
    private String posterId;
    private String buildingId;
    private String name;
    private String posterImg;

    public String getPosterId() {
        return posterId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getName() {
        return name;
    }

    public String getPosterImg() {
        return posterImg;
    }
}

/*
 * Read-only building entry for posters: building id, name, summary, list picture and poster image,
 * all Strings and null until filled by reflection.
 */
package com.briroza.crll.entity;

public class PosterInfo {
    private String buildingId;
    private String name;
    private String summary;
    private String listPic;
    private String posterImg;

    public String getBuildingId() {
        return buildingId;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getListPic() {
        return listPic;
    }

    public String getPosterImg() {
        return posterImg;
    }
}

/*
 * Mutable carrier of a building, a city and an adviser, each held as an id plus a name, and a
 * source string, with a getter and setter for every field. Each setter changes only its own field,
 * so an id and its name match only if callers set both.
 */
package com.briroza.crll.entity;

public class RecommentMessage {
    private String buildId;
    private String buildName;
    private String cityId;
    private String cityName;
    private String adviserId;
    private String adviserName;
    /**
     * The only field with no id or name partner.
     */
    private String source;

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(String adviserId) {
        this.adviserId = adviserId;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}

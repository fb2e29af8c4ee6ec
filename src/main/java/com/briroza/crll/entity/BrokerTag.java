/*
 * Read-only tag record of id, tagName and tagType. All three are Strings, so tagType values
 * compare as text, not as numbers.
 */
package com.briroza.crll.entity;

public class BrokerTag {
    private String id;
    private String tagName;
    private String tagType;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagType() {
        return tagType;
    }
}

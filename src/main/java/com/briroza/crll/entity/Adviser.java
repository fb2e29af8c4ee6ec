/*
 * Adds an id, with a getter and a setter, to everything it inherits from IntentionBuild.
 */
package com.briroza.crll.entity;

public class Adviser extends IntentionBuild {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

/*
 * Mutable holder of one name string, which is null until setName is called.
 */
package com.briroza.crll.entity;

public class IntentionBuild {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

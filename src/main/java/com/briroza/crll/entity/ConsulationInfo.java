/*
 * Holds only an id String, read through its getter and never assigned here.
 */
package com.briroza.crll.entity;

public class ConsulationInfo {
    private String id;

    public String getId() {
        return id;
    }
}

/*
 * Immutable share option made of an int icon and a name, both fixed by the constructor.
 */
package com.briroza.crll.entity;

public class ShareItem {
    private int icon;
    private String name;

    public ShareItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}

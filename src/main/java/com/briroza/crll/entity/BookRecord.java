/*
 * Holds one date string, bespeakVisiteDate, exposed only through its getter.
 */
package com.briroza.crll.entity;

public class BookRecord {
    private String bespeakVisiteDate;

    public String getBespeakVisiteDate() {
        return bespeakVisiteDate;
    }
}

/*
 * Read-only pair of Strings, codeKey and value; no code here assigns either.
 */
package com.briroza.crll.entity;

public class CardType {
    private String codeKey;
    private String value;

    public String getCodeKey() {
        return codeKey;
    }

    public String getValue() {
        return value;
    }
}

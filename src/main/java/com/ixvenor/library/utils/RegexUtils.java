package com.ixvenor.library.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * A mainland identity card number: 15 digits, or 17 digits followed by a digit or X.
     */
    public static boolean checkIdCard(String idCard) {
        return idCard != null && Pattern.matches("[1-9]\\d{14}|[1-9]\\d{16}[0-9Xx]", idCard);
    }

}

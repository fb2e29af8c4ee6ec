package com.ixvenor.library.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class BASE64Utils {

    /**
     * Decodes standard Base64 to a UTF-8 string. Bad input throws IllegalArgumentException.
     */
    public static String decodeBase64(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

}

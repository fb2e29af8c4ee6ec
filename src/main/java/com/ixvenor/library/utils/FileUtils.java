package com.ixvenor.library.utils;

public class FileUtils {

    /**
     * The text after the last dot, e.g. "photo.jpg" gives "jpg". A name without a dot is returned
     * unchanged.
     */
    public static String getExtensionName(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

}

/*
 * Routes debug, error, JSON and file logging through KLog. init passes true and the given tag to
 * KLog.init.
 */
package com.ixvenor.library.utils;

import com.socks.library.KLog;

import java.io.File;

public class LogUtils {

    public static void init(String tag) {
        KLog.init(true, tag);
    }

    public static void d(String msg) {
        KLog.d(msg);
    }

    public static void d(Object msg) {
        KLog.d(msg);
    }

    public static void e(String msg) {
        KLog.e(msg,"Error");
    }

    public static void json(String msg) {
        KLog.json(msg);
    }

    public static void file(File targetDirectory, Object msg) {
        KLog.file(targetDirectory,msg);
    }

}

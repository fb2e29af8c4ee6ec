// Stand-in for KLog: logging to android.util.Log under one tag, plus JSON pretty-printing and a log file.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class KLog {

    private static boolean show = true;
    private static String tag = "KLog";

    public static void init(boolean isShowLog, String logTag) {
        show = isShowLog;
        tag = logTag;
    }

    public static void d(Object msg) {
        if (show) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg, String title) {
        if (show) {
            Log.e(tag, title + ": " + msg);
        }
    }

    public static void json(String json) {
        if (!show) {
            return;
        }
        String text = json;
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            // Not JSON: logged as it is.
        }
        Log.d(tag, String.valueOf(text));
    }

    /**
     * Appends the message as one line to "<tag>.log" in the given directory.
     */
    public static void file(File targetDirectory, Object msg) {
        if (!show) {
            return;
        }
        targetDirectory.mkdirs();
        try (FileWriter writer = new FileWriter(new File(targetDirectory, tag + ".log"), true)) {
            writer.write(msg + "\n");
        } catch (IOException e) {
            Log.e(tag, "file", e);
        }
    }
}

/*
 * Writes info, debug and error messages to Android's Log under a caller-given tag.
 */
package com.beltetec.reader.util;

import android.util.Log;

/**
 * Log shortcuts.
 */
public class L {

    public static void i(String tag, String msg) {
        // String.valueOf logs a null message as "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

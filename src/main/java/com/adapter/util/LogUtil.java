/*
 * Writes every message to logcat at debug level under one fixed tag.
 */
package com.adapter.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "AdAdapter";

    public static void LogDByDebug(String msg) {
        Log.d(TAG, msg);
    }
}

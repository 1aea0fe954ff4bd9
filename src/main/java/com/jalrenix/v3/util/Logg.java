/*
 * Writes messages to android.util.Log under one fixed tag at debug, warning or info level;
 * String.valueOf prints a null message as "null".
 */
package com.jalrenix.v3.util;

import android.util.Log;

/**
 * 로그 출력
 */
public class Logg {
    private static final String TAG = "Logg";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void t(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

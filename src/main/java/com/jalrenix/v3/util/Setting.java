/*
 * Static read and write helpers over the default SharedPreferences; each call looks the store up
 * again from the given context, so nothing is held here between calls.
 */
package com.jalrenix.v3.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 앱 설정값 (기본 SharedPreferences: 설정 화면의 Preference 와 같은 저장소)
 */
public class Setting {

    private static SharedPreferences pref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return pref(context).edit();
    }

    /**
     * A missing key reads as "" here, and as false in the two-argument getBoolean.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String def) {
        return pref(context).getString(key, def);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return pref(context).getBoolean(key, def);
    }

    public static void set(Context context, String key, String value) {
        // commit writes synchronously and blocks the calling thread until the value is stored, so
        // a read right after it sees the new value.
        getEditor(context).putString(key, value).commit();
    }

    public static void set(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }
}

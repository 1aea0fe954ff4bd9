/*
 * Answers the app's versionName from PackageManager, or "" when the app's own package cannot be
 * found.
 */
package com.jalrenix.v3.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 앱 버전
 */
public class VersionCheck {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Reads whether the app may post notifications and opens the system screen where the user can
 * change that setting.
 */
package com.jalrenix.v3.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 기기의 앱 알림 허용 상태
 */
public class NotificationUtil {

    public static boolean getNotificationStatus(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 이 앱의 알림 설정 화면 */
    public static void startActivityNotificationSetting(Activity activity) {
        Intent intent;
        // From Android 8.0 the per-app notification settings screen exists and takes the package
        // as an extra; older versions fall back to the app details screen addressed by a package:
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}

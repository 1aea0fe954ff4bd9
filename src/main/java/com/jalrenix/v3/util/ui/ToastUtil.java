/*
 * Shows toasts through one shared static Toast: each show cancels the previous one, so a new
 * message replaces the old instead of queuing behind it.
 */
package com.jalrenix.v3.util.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * 토스트 유틸리티
 * */

public class ToastUtil {
    /**
     * The toast most recently shown, kept so the next call can cancel it.
     */
    static Toast toast = null;
    static int DEFAULT_DURATION = Toast.LENGTH_SHORT;

    public static void show(Context context, String msg) {
        if(toast != null) {
            toast.cancel();
        }
        // Uses the application context, so the static field keeps no reference to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, DEFAULT_DURATION);
        toast.show();
    }

    public static void showCenterAlignment(Context context, String msg) {
        if(toast != null) {
            toast.cancel();
        }
        // Text centered through StringUtil's alignment span.
        toast = Toast.makeText(context.getApplicationContext(), StringUtil.setTextCenterAlignment(msg), DEFAULT_DURATION);
        toast.show();
    }

    public static void showInDebugMode(Context context, String msg) {
    }

    public static void show(Context context, String msg, int toastLength) {

        if(toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, toastLength);
        toast.show();
    }

    /**
     * Here msg is a string resource id, not text.
     */
    public static void show(Context context, int msg) {

        if(toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, DEFAULT_DURATION);
        toast.show();
    }

    public static void showInDebugMode(Context context, int msg) {
    }

    public static void show(Context context, int msg, int toastLength) {

        if(toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, toastLength);
        toast.show();
    }
}

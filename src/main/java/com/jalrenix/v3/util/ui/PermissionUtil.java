/*
 * Checks Android runtime permissions, asks the system for any that are missing, and shows a dialog
 * that leads to the app's settings screen when a permission is still needed.
 * getRequiredPermissions does the core work: each check method filters the requested permissions
 * through it and treats an empty result as "granted". The request path uses a static flag,
 * isGPScheck, so that repeat requests within about three seconds are dropped. Static resume and
 * call positions are stored here for callers to read back after the user returns or the permission
 * callback fires. verifyPermissions reads the grant results from that callback.
 */
package com.jalrenix.v3.util.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.util.Logg;

import java.util.ArrayList;
import java.util.List;

/**
 * 폰닉스 런타임 권한 설정 유틸
 * */

public class PermissionUtil {

    /**
     * Prefix for every log line written by this class.
     */
    private static String TAG = PermissionUtil.class.getSimpleName();
    /**
     * Request codes passed to the system, and also the keys that getRationalMessage switches on to
     * pick the dialog text.
     */
    public static final int REQUEST_PERMISSION_GET_ACCOUNT   =  1;
    public static final int REQUEST_PERMISSION_READ_STORAGE  =  2;
    public static final int REQUEST_PERMISSION_LOCATION      =  3;

    /**
     * Shared across all callers; the OK button of the rationale dialog overwrites it, and the
     * two-argument showRationalDialog resets it to the default.
     */
    private static int resume_position = Const_VALUE.RESUME_POS_DEFAULT;
    /**
     * Updated only when checkAndRequestPermission gets a positive name position; other calls leave
     * the previous value in place.
     */
    private static int call_position = Const_VALUE.CALL_POS_DEFAULT;

    public static int getResumePosition() {
        return resume_position;
    }

    public static void setResumePosition(int resume_position) {
        PermissionUtil.resume_position = resume_position;
    }

    public static int getCallPosition() {
        return call_position;
    }

    public static void setCallPosition(int call_position) {
        PermissionUtil.call_position = call_position;
    }

    /**
     * The int argument here becomes the request code handed to the system, not the stored call
     * position; CALL_POS_DEFAULT is passed as the name position instead.
     */
    public static boolean checkAndRequestPermission (Activity activity, int call_position, String... permissions) {
        return checkAndRequestPermission(activity,Const_VALUE.CALL_POS_DEFAULT,call_position,permissions);
    }
    //권한을 받았으면 True 아니면 False 를 리턴하여 처리하고 RequestPermission 은 RequestCode 로 처리
    public static boolean checkAndRequestPermission(Activity activity, int name_call_position, int request_call_position, String... permissions) {
        Logg.d(TAG + " :: checkAndRequestPermission(Activity) :: call_position = "+ name_call_position);
        if(name_call_position > 0){
            setCallPosition(name_call_position);
        }
        // An empty array means every permission is already granted.
        String[] permissions_for_request = getRequiredPermissions(activity, permissions);
        // If the activity is destroyed the else branch runs, so true is returned and no request is
        // made, even when permissions are missing.
        if (permissions_for_request.length > 0 && ! (activity.isDestroyed())) {
            // While the flag is set, a second call returns false without asking the system again.
            if(!isGPScheck) {
                ActivityCompat.requestPermissions(activity, permissions_for_request, request_call_position);
                isGPScheck = true;

                // The background thread clears the flag after 3000 ms, which reopens requests
                // about three seconds after the last one.
                Thread thread = new Thread(){
                    public void run(){
                        try{
                            Thread.sleep(3000);
                        }catch(InterruptedException e){
                            e.printStackTrace();
                        }
                        isGPScheck = false;
                }
                };
                thread.start();//쓰레드 시작

            }
            // False covers both a request just sent and one dropped by the flag; the outcome
            // arrives in the activity's permission callback under request_call_position.
            return false;
        } else {
            return true;
        }
    }
    /**
     * Shared by every call of the name/request-position overload.
     */
    static boolean isGPScheck = false;
    /**
     * Unlike the overload above, this one does not check or set isGPScheck, so every call with
     * missing permissions sends a new request.
     */
    public static boolean checkAndRequestPermission(Activity activity, int request_code, boolean isss, String... permissions) {
        Logg.d(TAG + " :: checkAndRequestPermission(Activity) :: call_position = "+ call_position);
        if(call_position > 0){
            setCallPosition(call_position);
        }
        String[] permissions_for_request = getRequiredPermissions(activity, permissions);
        if (permissions_for_request.length > 0 && ! (activity.isDestroyed())) {
            ActivityCompat.requestPermissions(activity, permissions_for_request, request_code);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Only checks and never requests; like the request path, a destroyed activity makes it return
     * true.
     */
    public static boolean checkPermission(Activity activity, int call_position, String... permissions) {
        Logg.d(TAG + " :: checkPermission(Activity) :: ");
        String[] permissions_for_request = getRequiredPermissions(activity, permissions);

        if (permissions_for_request.length > 0 && ! (activity.isDestroyed())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Context version without the destroyed-activity test, so it reports false whenever any
     * permission is missing.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        Logg.d(TAG + " :: checkPermission(Context) :: ");
        String[] permissions_for_request = getRequiredPermissions(context, permissions);

        if (permissions_for_request.length > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps input order; for example [FINE_LOCATION, COARSE_LOCATION] with only FINE granted gives
     * [COARSE_LOCATION].
     */
    public static String[] getRequiredPermissions(Context context, String... permissions) {
        Logg.d(TAG + " :: getRequiredPermissions() :: ");
        List<String> target_permission = new ArrayList<>();

        // With no context nothing can be checked, so a copy of the whole input is returned and
        // callers see every permission as missing.
        if (context == null) {
            return permissions.clone();
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                target_permission.add(permission);
            }
        }

        return target_permission.toArray(new String[target_permission.size()]);
    }

    public static boolean verifyPermissions(int[] grantResults) {
        Logg.d(TAG + " :: verifyPermissions() :: ");
        // An empty results array counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            // A single denial among the results is enough to return false.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any code other than the three constants leaves the message as the empty string.
     */
    public static String getRationalMessage(Context context, int permission_call_position) {
        String message = "";

        switch (permission_call_position) {
            case REQUEST_PERMISSION_GET_ACCOUNT:
                message = context.getString(R.string.permission_rational_get_account);
                break;
            case REQUEST_PERMISSION_READ_STORAGE:
                message = context.getString(R.string.permission_rational_read_storage);
                break;
            case REQUEST_PERMISSION_LOCATION:
                message = context.getString(R.string.permission_rational_location);
                break;
        }

        return message;
    }

    public static void showRationalDialog(final Activity activity, int permission_call_position) {
        // Stores the default resume position now and passes it on, so the OK button also writes
        // the default.
        PermissionUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        showRationalDialog(activity, permission_call_position, Const_VALUE.RESUME_POS_DEFAULT);
    }

    public static void showRationalDialog(final Activity activity, final int action, final int resumePosition) {
        // Shows two buttons, setup and cancel, with the rationale text that matches the action
        // code.
        DialogUtil.show2Btn(activity, null,  PermissionUtil.getRationalMessage(activity, action), null, activity.getString(R.string.dialog_setup_btn), activity.getString(R.string.dialog_cancel_btn), "N", new DialogUtil.OnOkCancel() {
            @Override
            public void ok() {
                // Stored before leaving the app so the caller can see where to resume when it
                // comes back.
                PermissionUtil.setResumePosition(resumePosition);
                try {
                    // For the account code on API 33 and above, notification permission is
                    // requested with code 20 instead of opening the settings screen.
                    if( action == REQUEST_PERMISSION_GET_ACCOUNT &&  Build.VERSION.SDK_INT >= 33) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 20);
                        return;
                    }

                        // Opens this app's own details page, where the user can grant the
                        // permission by hand.
                        Intent intent = new  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                    // If the details page cannot be opened, falls back to the general list of
                    // installed apps.
                    Intent intent = new  Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void cancel() {
                Logg.d(TAG + " :: showRationalDialog() :: cancel() :: resume_position = " + resumePosition);

                // Only the shop resume position sends a broadcast on cancel; every other position
                // just logs.
                if(resumePosition == Const_VALUE.RESUME_POS_SETTING_PERMISSION_SHOP) {
                    // for shopevent
                    activity.sendBroadcast(new Intent().setAction("broadcast_default_location_key"));
                }
            }
        });
    }
}

/*
 * Handles in-app scheme URLs by reading the URI authority and acting on it. Some authorities
 * switch tabs on the main activity's static tab host, and others send a broadcast with a fixed
 * action key for listeners elsewhere in the app. changeview?view=location_service runs the
 * location permission check and then the GPS check. openurl builds and opens a URL, and changePWD
 * and changempstatus take the value after the first '='. Returns the authority so the caller can
 * react, such as by reloading its web view.
 */
package com.jalrenix.v3.util.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.home.fragment.Fragment_Home;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.locale.GpsUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.security.SecUtil;

/**
 * 폰닉스 스킴 처리 유틸
 * */

public class PhoenixSchemeUtil {

    final static String TAG  = PhoenixSchemeUtil.class.getSimpleName();

    /**
     * Activity caller; the fragment slot is null.
     */
    public static String initSchemeProcess(Activity act_ctx, Context context, String ingUrl) {
        return initSchemeProcess(act_ctx, null, context, ingUrl);
    }

    /**
     * Fragment caller; the activity slot is null, so branches that need an activity fall back to
     * the fragment's host or fail.
     */
    public static String initSchemeProcess(Fragment_Home fragment_home_ctx, Context context, String ingUrl) {
        return initSchemeProcess(null, fragment_home_ctx, context, ingUrl);
    }

    public static String initSchemeProcess(Activity act_ctx, Fragment_Home fragment_home_ctx, Context context, String ingUrl) {
        Uri uri     = Uri.parse(ingUrl);
        // The authority picks the branch, and is compared ignoring case.
        String S    = uri.getAuthority();
        uri.getPath();

        Logg.d(TAG + " :: initSchemeProcess() :: url : " + ingUrl);
        if ("changeview".equalsIgnoreCase(S)) {
            Logg.d(TAG + " :: initSchemeProcess() #1.URI_CHANGE_VIEW url : " + ingUrl);
            Logg.d(TAG + " :: initSchemeProcess() :: tab parameter : " + uri.getQueryParameter("tab"));
            Logg.d(TAG + " :: initSchemeProcess() :: view parameter : " + uri.getQueryParameter("view"));

            // A tab parameter wins over a view parameter, and an unknown tab value changes
            // nothing.
            if (uri.getQueryParameter("tab") != null) {
                String tab = uri.getQueryParameter("tab");

                if ("playnavi".equalsIgnoreCase(tab)) {
                    Main_Activity.mTabHost.setCurrentTab(Main_Activity.TAB_PLAYNAVI_ID);
                } else if ("itemshop".equalsIgnoreCase(tab)) {
                    Main_Activity.mTabHost.setCurrentTab(Main_Activity.TAB_ITEMSHOP_ID);
                } else if ("shop".equalsIgnoreCase(tab)) {
                    Main_Activity.mTabHost.setCurrentTab(Main_Activity.TAB_SHOP_ID);
                } else if ("setting".equalsIgnoreCase(tab)) {
                    Main_Activity.mTabHost.setCurrentTab(Main_Activity.TAB_MORE_ID);
                }
            } else if (uri.getQueryParameter("view") != null) {
                String view = uri.getQueryParameter("view");

                if ("location_service".equalsIgnoreCase(view)) {
                    // 안드로이드 권한 체크 및 요청
                    Logg.d(TAG + " :: initSchemeProcess() URI_CHANGE_VIEW_PARAMETER_VIEW_LOCATION_SERVICE ");
                    // Uses the fragment's host activity; if that is null too, the whole location
                    // branch is skipped.
                    if (act_ctx == null && fragment_home_ctx != null) {
                        act_ctx = fragment_home_ctx.getActivity();
                    }
                    // Continues only when fine location is already granted; otherwise a request
                    // goes out with REQUEST_PERMISSION_LOCATION as its code and nothing more
                    // happens here.
                    if (act_ctx != null && PermissionUtil.checkAndRequestPermission(act_ctx, Const_VALUE.CALL_POS_MAIN_LOCATION_SERVICE, PermissionUtil.REQUEST_PERMISSION_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // 1.권한확인.
                        Logg.d(TAG + " :: initSchemeProcess() :: 1.Permission Success");
                        // The shop event is shown only when the GPS check returns true; GpsUtil
                        // gets the dialog text and a resume position for the case where it is
                        // false.
                        if(GpsUtil.checkGpsStatusAndShowDialog(act_ctx, context, context.getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_SETTING_GPS_MAIN)) {
                            act_ctx.sendBroadcast(new Intent().setAction("broadcast_show_shopevent_key"));
                        }
                    }
                } else if("invite_referral".equalsIgnoreCase(view)) {
                    // Sent through the plain context, so this branch needs no activity.
                    context.sendBroadcast(new Intent().setAction("broadcast_show_invite_referral_key"));
                }

            }

        } else if ("reloadtopmenu".equalsIgnoreCase(S)) {
            Logg.d(TAG + " :: initSchemeProcess() #2.URI_RELOAD_TOPMENU url : " + ingUrl);

            context.sendBroadcast(new Intent().setAction("broadcast_card_select_key"));
        } else if ("reloadwebview".equalsIgnoreCase(S)) {
            Logg.d(TAG + " :: initSchemeProcess() #3.URI_RELOAD_WEBVIEW url : " + ingUrl);

            // Returns a lowercase literal, so "ReloadWebView" comes back as "reloadwebview", while
            // other branches return the authority as written.
            return "reloadwebview";
        } else if ("reloadcardlist".equalsIgnoreCase(S)) {
            Logg.d(TAG + " :: initSchemeProcess() #4.URI_RELOAD_CARDLIST url : " + ingUrl);

            context.sendBroadcast(new Intent().setAction("broadcast_card_request_key"));
        } else if ("reloadplaynavi".equalsIgnoreCase(S)) {
            Logg.d(TAG + " :: initSchemeProcess() #5.URI_RELOAD_PLAYNAVI url : " + ingUrl);

            context.sendBroadcast(new Intent().setAction("broadcast_playnavi_request_key"));
        } else if ("changePWD".equalsIgnoreCase(S)) {
            Logg.d(TAG + " :: initSchemeProcess() #6.URI_CHANGE_PWD url : " + ingUrl);
            // Takes everything after the first '=', for example "...changePWD?pw=abc" gives "abc";
            // with no '=' the index is -1 and the whole URL is taken.
            String encoded_setting_password = ingUrl.substring(ingUrl.indexOf('=') + 1);

            if(encoded_setting_password != null && encoded_setting_password.length() > 0 ){
                // Only a non-empty decoded value is broadcast.
                String decoded_setting_password = SecUtil.getDecodedString(encoded_setting_password);

                if(decoded_setting_password != null && decoded_setting_password.length() > 0 ){
                    Intent intent = new Intent().setAction("broadcast_setting_password_key");
                    // Delivery is limited to receivers in this app's package.
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("extra_setting_password", decoded_setting_password);
                    context.sendBroadcast(intent);
                }
            }

        } else if ("openurl".equalsIgnoreCase(S)) {
            Logg.d(TAG + " :: initSchemeProcess() #6.URI_OPEN_URL url : " + ingUrl);
            String value = uri.getQueryParameter("scheme");
            String auth  = uri.getQueryParameter("auth");
            String url   = uri.getQueryParameter("url");
            value = value + "://" + url;

            if("Y".equalsIgnoreCase(auth)) {
                // When auth is Y, the built URI is passed through ApiManager under the "open_url"
                // type, and its result is opened instead.
                value = ApiManager.getMoveToURI(context, "open_url", value);
            }

            try {
                // A null act_ctx, as from the fragment overload, throws here; the catch logs it
                // like any failed start.
                act_ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
            } catch(Exception ex) {
                Logg.d(TAG + " :: initSchemeProcess() Exception :" + ex.getMessage());
            }
        } else if ("snsregister".equalsIgnoreCase(S)) {
            Logg.d(TAG + " :: initSchemeProcess() #7.URL_SNS_REGISTER_KEY url : " + ingUrl);
            // Only a value of exactly "1" after the first '=' sends the registration broadcast.
            String encoded_setting_registerwish = ingUrl.substring(ingUrl.indexOf('=') + 1);

            if (encoded_setting_registerwish != null && "1".equals(encoded_setting_registerwish)) {
                context.sendBroadcast(new Intent().setAction("broadcast_sns_register_request_key"));
            }

        } else if ("changempstatus".equalsIgnoreCase(S)) {
            Logg.d(TAG + " :: initSchemeProcess() #7.URL_SNS_REGISTER_KEY url : " + ingUrl);
            // The raw text after the first '=' is used without URL decoding.
            String msgStatusTxt = ingUrl.substring(ingUrl.indexOf('=') + 1);

            if (msgStatusTxt != null) {
                // Saved before the broadcast so receivers can read the new status.
                UserInfo.setMPStatus(context, msgStatusTxt);
                Intent intent = new Intent().setAction("broadcast_change_mp_status_key");
                intent.putExtra("msg_status_txt", msgStatusTxt);
                context.sendBroadcast(intent);
            }

        }


        // The authority as written, or null when the URL has none.
        return S;
    }
}

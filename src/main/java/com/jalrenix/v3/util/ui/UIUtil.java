/*
 * Static helpers for starting screens, converting dp to pixels, hiding the keyboard, and
 * formatting scores and relative times. Web screens start WebView_Activity by class name, copying
 * the caller's extras first so that the URL, header and cookie-removal values set afterwards
 * replace any matching keys.
 */
package com.jalrenix.v3.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrenix.v3.constant.Const_EKEY;

import java.util.Locale;

/**
 * 화면 이동, 단위 변환, 점수 형식 유틸리티
 */
public class UIUtil {

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /** type 은 "TYPE" extra 로 전달 (Activity_Home_PlayData_Chart 의 첫 탭) */
    public static void startActivity(Context context, Intent intent, int type) {
        // Replaces any "TYPE" value the intent already carries.
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForWebView(Activity activity, String url, Bundle extras) {
        // Default: title bar shown, cookies kept.
        startActivityForWebView(activity, url, extras, true, false);
    }

    public static void startActivityForWebView(Activity activity, String url, Bundle extras, boolean header, boolean cookieRemove) {
        // Named by string, so a class that is not there shows up only when startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent().setClassName(activity, "com.jalrenix.v3.util.net.web.WebView_Activity");
        // Copied before the three extras below, so those win over matching keys in extras.
        if (extras != null) intent.putExtras(extras);
        intent.putExtra(Const_EKEY.EKEY_WEB_URL, url);
        intent.putExtra(Const_EKEY.EKEY_WEB_HEADER, header);
        intent.putExtra(Const_EKEY.EKEY_WEB_COOKIE_REMOVE, cookieRemove);
        activity.startActivity(intent);
    }

    /** 외부 브라우저 */
    public static void startActivityForWeb(Activity activity, String url) {
        // Opens in whichever app handles the URI, not in this app's WebView.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isInstalledApplication(Context context, String packageName) {
        try {
            // Flags 0 only tests that the package is known; NameNotFoundException gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int DpToPixel(Context context, float dp) {
        // Scales by the display density and truncates: 3dp at density 2.625 is 7.875, giving 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int convertDPtoPX(Context context, int dp) {
        return DpToPixel(context, dp);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 소수점 둘째 자리 ("12.30"); 다시 숫자로 읽을 수 있게 '.' 을 쓴다 */
    public static String getScoreFomat(double score) {
        // Locale.US keeps '.' as the decimal separator in any locale: 12.3 gives "12.30", 7 gives
        // "7.00".
        return String.format(Locale.US, "%.2f", score);
    }

    /** 빈 값은 빈 값 그대로 */
    public static String[] getScoreFomatArray(String[] scores) {
        String[] result = new String[scores.length];
        for (int i = 0; i < scores.length; i++) {
            // Whitespace-only entries become ""; others go through parseDouble, which throws on
            // non-numbers, while null entries throw on trim. {"12.3", " "} gives {"12.30", ""}.
            result[i] = scores[i].trim().length() == 0 ? "" : getScoreFomat(Double.parseDouble(scores[i]));
        }
        return result;
    }

    /** minutes 분 전을 "5분 전", "3시간 전", "2일 전" 처럼 (시스템 언어) */
    public static String getDayHourMinute(Context context, int minutes) {
        long now = System.currentTimeMillis();
        // int minutes times the long constant is computed in long, so large counts do not
        // overflow; the platform picks the unit from the span.
        return DateUtils.getRelativeTimeSpanString(now - minutes * DateUtils.MINUTE_IN_MILLIS, now,
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}

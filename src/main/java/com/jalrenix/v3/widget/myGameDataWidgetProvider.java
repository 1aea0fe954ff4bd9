/*
 * Home-screen widget provider that draws card statistics cached in Setting. It reacts to two
 * broadcasts: the system update action, which redraws from the cache, and a custom forced-update
 * action from the refresh button. The forced action starts updateWidgetService to fetch fresh
 * data, unless WidgetRefreshIconService reports a rotation in progress. updateAppWidget is the
 * shared drawing routine, and myGameDataWidgetService also calls it for every widget once new data
 * is saved. It builds one RemoteViews, attaches the click intents, then shows either a logged-out
 * placeholder or the cached values, and for a logged-in account starts the barcode and class-image
 * services.
 */
package com.jalrenix.v3.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Splash_Activity;
import com.jalrenix.v3.util.Setting;

import java.lang.reflect.Field;

public class myGameDataWidgetProvider extends AppWidgetProvider {

    private static String TAG = "myGameDataWidgetProvider";
    /**
     * Read and set only in onReceive: while it is false, an update broadcast first runs onEnabled,
     * which redraws every widget of this provider, and then sets it.
     */
    volatile boolean servicesStarted = false;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(TAG, "onUpdate");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id gets a full rebuild; updateAppWidget catches its own exceptions, so one
            // failing widget does not stop the loop.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d(TAG, "onEnabled");

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetComponent =
                new ComponentName(context, getClass());
        int[] widgetIds =
                widgetManager.getAppWidgetIds(widgetComponent);
        if (widgetIds.length == 0) {

        } else {
            onUpdate(context, widgetManager, widgetIds);
        }
    }

    @Override
    public void onDisabled(Context context) {
        // Perform any onDisabled related operation(s).
        // This occurs when the user removes the last widget from their Launcher.
        Log.d(TAG, "onDisabled");
        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // This occurs whenever the user removes any widget from their Launcher.
        Log.d(TAG, "onUpdate");
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // You should always call through to the parent class
        // to ensure default behaviour is preserved.
        //필요할때 앱위젯을 업데이트 한다.
        //위젯의 OnClickPendingIntent 처리를 위해.

        Log.d(TAG, "onReceive");
        System.out.println("내 스코어  액션  " + intent.getAction());

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetComponent =
                new ComponentName(context, getClass());
        int[] widgetIds =
                appWidgetManager.getAppWidgetIds(widgetComponent);
        if (widgetIds.length == 0) {
        } else {
            // Only the first id is used, so with several widgets of this provider the explicit
            // update below redraws just widgetIds[0].
            int widgetId = widgetIds[0];

            switch (intent.getAction()) {
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE: {
                    if(!servicesStarted) {
                        onEnabled(context);
                        servicesStarted = true;
                    }
                    onUpdate(context, appWidgetManager, new int[]{widgetId});
                    break;
                }
                case "com.jalrenix.v3.action.FORCED_APPWIDGET_UPDATE": {
                    // A tap while the flag is set starts no service, so a refresh whose icon is
                    // already rotating is not started a second time.
                    if (WidgetRefreshIconService.isRotationActive) {

                    }else{
                        sendGameDataUpdate(context);
                    }
                    break;
                }
            }
        }

        // The parent dispatches the standard widget actions to their callbacks, so an update
        // broadcast carrying widget ids reaches onUpdate a second time here; the custom action is
        // ignored by it.
        super.onReceive(context, intent);
    }

    //RemoteViews 객체를 생성하고 Intent를 넣어줍니다.
    //그 후 RemoteView를 업데이트 해줍니다.
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int widgetId) {
        Log.d(TAG, "updateAppWidget start");
        try {

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_game_data);
            // rotatingIconView, and zeroDataView below, are the same object as views, so every
            // change lands in the one RemoteViews that gets pushed.
            RemoteViews rotatingIconView = views;
            setWidgetIntents(context, rotatingIconView);

        // A null or empty login_c_seq selects the logged-out branch; any other value is treated as
        // logged in.
        String associated_c_seq = Setting.getString(context, "login_c_seq");
        //c_seq 에 따라서 show / hide 를 구별한다.
        if (associated_c_seq == null || "".equals(associated_c_seq)) {
            //로그인 하지 않았음

            RemoteViews zeroDataView = views;

            //데이터 초기화
            zeroDataView.setTextViewText(R.id.txt_game_rating, "-");
            zeroDataView.setTextViewText(R.id.txt_game_ppd, "-");
            zeroDataView.setTextViewText(R.id.txt_game_mpr, "-");
            zeroDataView.setTextViewText(R.id.txt_game_countup, "-");

            //로그인 하지 않은 위젯 관리
            zeroDataView.setViewVisibility(R.id.widget_button_login, View.VISIBLE);
            // The two branches set the same five views to opposite visibility: the login button
            // and guide here, and the check-in title, pin list and pin timer in the other.
            zeroDataView.setViewVisibility(R.id.txt_login_guide, View.VISIBLE);
            //핀목록 출력 레이아웃 + 핀타이머 visible = no
            zeroDataView.setViewVisibility(R.id.txt_smart_checkin_title, View.GONE);
            zeroDataView.setViewVisibility(R.id.txt_pinnember, View.GONE);
            zeroDataView.setViewVisibility(R.id.txt_pin_timer, View.GONE);

            zeroDataView.setImageViewBitmap(R.id.img_class, null);
            zeroDataView.setImageViewResource(R.id.img_rating, R.drawable.widget_rating_0);

            //업데이터 VIEW를 업데이트 한다.
            appWidgetManager.updateAppWidget(widgetId, zeroDataView);

        } else {
            //로그인한 상태임으로
            //1.카드정보를 갱신한다.

            //이미 로그인한 정보가 있다면 로그인 안내 문구는 해제
            //핀목록 출력 레이아웃 visible = yes
            views.setViewVisibility(R.id.widget_button_login, View.GONE);
            views.setViewVisibility(R.id.txt_login_guide, View.GONE);
            views.setViewVisibility(R.id.txt_smart_checkin_title, View.VISIBLE);
            views.setViewVisibility(R.id.txt_pinnember, View.VISIBLE);
            views.setViewVisibility(R.id.txt_pin_timer, View.VISIBLE);

            // saveCardData stores the rating as a formatted string; a non-empty value is shown as
            // text and also parsed by setRatingImage to pick the level image.
            String rating = Setting.getString(context, "widget_card_rating");

            if (rating == null || rating.length() == 0) {
                views.setTextViewText(R.id.txt_game_rating, "-");
                views.setImageViewResource(R.id.img_rating, R.drawable.widget_rating_0);

            } else {
                views.setTextViewText(R.id.txt_game_rating, rating);
                setRatingImage(views, rating);
            }

            // PPD, MPR and count-up share one rule: a missing or empty cached value is shown as a
            // dash. The MPR key is capitalised, matching the key saveCardData writes.
            String PPDAvg = Setting.getString(context, "widget_card_ppd");
            if (PPDAvg == null || PPDAvg.length() == 0) {
                PPDAvg = "-";
            }
            views.setTextViewText(R.id.txt_game_ppd, PPDAvg);

            String mprAvg = Setting.getString(context, "widget_card_MPR");
            if (mprAvg == null || mprAvg.length() == 0) {
                mprAvg = "-";
            }
            views.setTextViewText(R.id.txt_game_mpr, mprAvg);

            String countupAvg = Setting.getString(context, "widget_card_countup");
            if (countupAvg == null || countupAvg.length() == 0) {
                countupAvg = "-";
            }

            // The views are pushed before the barcode and class-image services are started, so the
            // cached stats appear without waiting for them.
            views.setTextViewText(R.id.txt_game_countup, countupAvg);

            //업데이터 VIEW를 업데이트 한다.
            appWidgetManager.updateAppWidget(widgetId, views);

            //2.위젯 바코드 이미지 업데이트를 요호한다.
            sendGetBarcodeNum(context);

            //3.도멘인 클래스 이미지를 가져오기 위해 요청한다.
            sendGetClassImage(context);

        }

        } catch (Exception e) {
            // Catches anything thrown above, including a NumberFormatException from setRatingImage
            // for a non-numeric rating; if that happens before the updateAppWidget call, no views
            // are pushed for this widget on this pass.
            Log.e(TAG, "Failure updateAppWidget", e);
        }
        Log.d(TAG, "updateAppWidget end");
    }

    public static int convertDpToPx(Context context, int dp) {
        // Density-scaled and truncated toward zero: 10 dp at density 2.75 gives 27.5, returned as
        // 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    //등급 이미지를 표시한다.
    public static void setRatingImage(RemoteViews rv, String Rating) {
        double imagenumD = Double.parseDouble(Rating);
        // The parse is outside the try, so a non-numeric rating throws to the caller. The fraction
        // is dropped before scaling: "18.5" becomes 18, then 18 * 16 / 30 = 288 / 30 = 9 in
        // integer division, giving widget_rating_9; ratings from 0 up to 2 give level 0.
        int imagenumI = (int) imagenumD;

        int imagenum = ((imagenumI * 16) / 30);

        // ratingBar
        try {
            // The drawable is looked up by field name through reflection; if no matching
            // widget_rating_ field exists, the exception is logged and img_rating is not changed
            // by this call.
            Field idField = R.drawable.class.getField(String.format("widget_rating_%d", imagenum));
            rv.setImageViewResource(R.id.img_rating, idField.getInt(null));
        } catch (Exception e) {
            Log.e(TAG, "Failure setRatingImage.", e);
        }
    }

    public static void setWidgetIntents(Context context, RemoteViews rv) {
        //클릭될 PendingIntent를 하나 만들고
        //강제 업데이트 액션이 전달되면
        //AppWidgetProvider의 onReceive(Context, Intent) 메소드가 호출되도록 함.
        // widget to self
        Intent intentupdate = new Intent(context, myGameDataWidgetProvider.class);
        // The refresh button targets this provider explicitly with the custom action, which
        // arrives in onReceive and starts the data fetch.
        intentupdate.setAction("com.jalrenix.v3.action.FORCED_APPWIDGET_UPDATE");
        PendingIntent pendingIntentupdate = PendingIntent.getBroadcast(context, 0,
                intentupdate, PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.widget_button_refresh, pendingIntentupdate);

        //앱 이동
        Intent intentapp = new Intent(context, Splash_Activity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("go_my_score", true);
        intentapp.putExtras(extras);
        intentapp.putExtra("go_my_score", true);
        // PendingIntents are matched by action, component, data and categories but not extras;
        // with request code 0 on both, this action keeps the login intent below from resolving to
        // this same PendingIntent, extras included.
        intentapp.setAction("go_my_score");
        PendingIntent pendingIntentapp = PendingIntent.getActivity(context, 0,
                intentapp, PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.img_go_app, pendingIntentapp);

        Intent intentloign = new Intent(context, Splash_Activity.class);
        PendingIntent pendingIntentloigin = PendingIntent.getActivity(context, 0,
                intentloign, PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.widget_button_login, pendingIntentloigin);
    }

    private void sendGameDataUpdate(Context context) {
        // From API 26 the service is started in the foreground by explicit class, and
        // updateWidgetService calls startForeground at the start of onStartCommand; older versions
        // start it by action, restricted to this package.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intentupdate = new Intent(context, updateWidgetService.class);
            intentupdate.setAction("android.intent.action.START_CARDDATA_UPDATE");
            context.startForegroundService(intentupdate);
        } else {
            Intent intentupdate = new Intent("android.intent.action.START_CARDDATA_UPDATE");
            intentupdate.setPackage("com.jalrenix.v3");
            context.startService(intentupdate);
        }
    }

    /**
     * Same start pattern as sendGameDataUpdate, used here for the class-image service.
     */
    private static void sendGetClassImage(Context context) {

        if (Build.VERSION.SDK_INT >= 26) {
            Intent intentupdate = new Intent(context, GetClassIconService.class);
            intentupdate.setAction("android.intent.action.START_GET_CLASS");
            context.startForegroundService(intentupdate);
        } else {
            Intent intentupdate = new Intent("android.intent.action.START_GET_CLASS");
            intentupdate.setPackage("com.jalrenix.v3");
            context.startService(intentupdate);
        }
    }

    private static void sendGetBarcodeNum(Context context) {

        if (Build.VERSION.SDK_INT >= 26) {
            Intent intentupdate = new Intent(context, WidgetGetBarcodeService.class);
            intentupdate.setAction("android.intent.action.START_GET_BARCODE_NUM");
            context.startForegroundService(intentupdate);
        } else {
            Intent intentupdate = new Intent("android.intent.action.START_GET_BARCODE_NUM");
            intentupdate.setPackage("com.jalrenix.v3");
            context.startService(intentupdate);
        }
    }
}

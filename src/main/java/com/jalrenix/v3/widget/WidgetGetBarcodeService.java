/*
 * Fetches the current pin number from the server and shows it on every game-data widget, starting
 * a refresh timer when the answer carries an effective time. A start with a non-null intent posts
 * a silent ongoing notification on Android O and later and calls getPinNumber. onHandleIntent then
 * calls getPinNumber again on the IntentService worker thread for the same intent. getPinNumber
 * needs an available network and a saved login_c_seq, and runs its request in the onBG callback of
 * an ATask. It splits the answer on a pipe, stores the pin in strPinNumber, writes it into the
 * widgets and passes any effective time to WidgetRefreshBarcodeTimerService.
 */
package com.jalrenix.v3.widget;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.thread.ATask;

// 서버에서 바코드 정보를 받아와서 위젯 갱신
public class WidgetGetBarcodeService extends IntentService {
    private static final String TAG = "WidgetGetBarcodeService:";
    /**
     * Holds the last pin taken from a server answer; it is written in the task callback and read
     * right after by drawPinNumber.
     */
    private String strPinNumber;

    public WidgetGetBarcodeService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand start");
        initializeNotification();
        // The notification is posted before IntentService queues the intent, so the foreground
        // start rule is met first.
        int result = super.onStartCommand(intent, flags, startId);
        if(intent == null){
            return result;
        }
        // This request runs now, on top of the one onHandleIntent makes when the queued intent is
        // handled.
        getPinNumber();
        // A non-null intent returns START_STICKY in place of IntentService's own mode.
        return START_STICKY;
    }

    // Notification 초기화
    public void initializeNotification() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(WidgetGetBarcodeService.class.getName()
                    , getString(R.string.widget_notification_channel_name), NotificationManager.IMPORTANCE_NONE);
            manager.createNotificationChannel(channel);

            // 노티피케이션 생성
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, WidgetGetBarcodeService.class.getName());
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentText(null);
            builder.setContentTitle(null);
            builder.setOngoing(true);
            builder.setWhen(0);
            builder.setShowWhen(false);
            Intent notificationIntent = new Intent(this, Main_Activity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            int notifyId = (int) (System.currentTimeMillis() % 10000) + 1;
            startForeground(notifyId,notification);
            stopSelf();
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "WidgetGetBarcodeService start");

        // A sticky restart can deliver a null intent, and then no request is made from here.
        if(intent == null){
            return;
        }
        getPinNumber();

        String action= intent.getAction();
        Log.d(TAG, "WidgetGetBarcodeService end");
    }

    // 서버에서 핀넘버 조회
    private void getPinNumber(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Without an active, available network no request is made and the widget is left as it is.
        if(activeNetwork == null || !activeNetwork.isAvailable()){
            return;
        }
        // The value saved under login_c_seq is the request's only argument besides this service;
        // when it is missing or empty nothing is fetched.
        String c_seq = Setting.getString(getBaseContext(), "login_c_seq");
        if(c_seq == null || "".equals(c_seq)){
            return;
        }
        try {
            // The request and the drawing both happen in onBG, while onPre and onPost do nothing.
            // Exceptions inside onBG are caught there, so the outer catch logs only failures in
            // handing the task to ATask.
            ATask.executeVoid(new ATask.OnTask() {
                @Override
                public void onBG() {
                    try {
                        String pinNumber = ApiManager.getPinNumberWithCSeq(WidgetGetBarcodeService.this, c_seq);

                        // A null or empty answer changes nothing, so the widget keeps showing its
                        // previous pin.
                        if (pinNumber != null && !"".equals(pinNumber)) {
                            if(pinNumber.indexOf("|") > -1 ){
                                // split takes a regular expression, so the pipe is escaped; an
                                // answer of 1234|60 gives the pin 1234 and the effective time 60.
                                String[] strPinArr = pinNumber.split("\\|");
                                strPinNumber = strPinArr[0];
                                startBarcodeTimer(strPinArr[1]); // 핀번호 타이머 시작
                            } else {
                                // Without a pipe the whole answer is the pin and no timer is
                                // started.
                                strPinNumber = pinNumber;
                            }

                            drawPinNumber(strPinNumber);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "getPinNumber request failed", e);
                    }
                }

                @Override
                public void onPre() {

                }

                @Override
                public void onPost() {

                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getPinNumber scheduling failed", e);
        }
    }

    // 위젯에 핀넘버 출력
    private void drawPinNumber( String number ){
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName widget = new ComponentName(this, myGameDataWidgetProvider.class);
        int [] appWidgetIds = appWidgetManager.getAppWidgetIds(widget);
        // Every placed widget gets only the new pin text in txt_pinnember; when no widget is
        // placed the loop does nothing.
        for(int appWidgetId : appWidgetIds){
            RemoteViews remoteViews = new RemoteViews( getPackageName(), R.layout.widget_game_data);
            remoteViews.setTextViewText( R.id.txt_pinnember, number );
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews );
        }
    }

    public static int convertDpToPx( Context context, int dp ){
        // Multiplies dp by the screen density and truncates toward zero; 10 dp at density 2.75
        // gives 27.5, returned as 27.
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density);
    }

    // 바코드 갱신 타이머 start
    private void startBarcodeTimer(String effectiveTime){
        // On O and later, an explicit intent is started in the foreground. Below O, the action
        // intent is limited to package "com.jalrenix.v3", because service intents must not be implicit
        // from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Intent serviceIntent = new Intent(this, WidgetRefreshBarcodeTimerService.class);
            // effectiveTime is the part of the server answer after the pipe, passed on unchanged
            // as text.
            serviceIntent.putExtra("effectiveTime", effectiveTime);
            serviceIntent.setAction("android.intent.action.START_BARCODE_TIMER_UPDATE");
            startForegroundService(serviceIntent);
        } else {
            Intent intent = new Intent("android.intent.action.START_BARCODE_TIMER_UPDATE");
            intent.putExtra("effectiveTime", effectiveTime);
            intent.setPackage("com.jalrenix.v3");
            startService(intent);
        }
    }
}

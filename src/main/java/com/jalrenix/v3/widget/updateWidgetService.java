/*
 * Foreground service that fetches the logged-in account's card data and hands off to
 * myGameDataWidgetService to redraw the widgets. onStartCommand checks the network and the
 * login_c_seq setting, marks a fetch as running, arms a 20-second timeout, starts the refresh icon
 * rotation and runs getCardData as a background task. The fetch ends through sendResult, called
 * either from onPost after the data is saved or from the timeout. sendResult stops the rotation,
 * clears the running flag and stops the service. A start that arrives while a fetch runs schedules
 * an alarm instead of starting a second fetch.
 */
package com.jalrenix.v3.widget;

import android.app.AlarmManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.thread.ATask;

public class updateWidgetService extends Service {

    private static final String TAG = "updateWidgetService";

    public updateWidgetService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intentSys) {
        return null;
    }

    //포그라운드 서비스 시작시, 사용자에게 업데이트 작업이 시작중임을 알리는, 고유한 알림을 띄우도록 한다.
    public void initializeNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            // 8.0 버전 이상부터는 channel에 등록해 줘야 한다.
            final String CHANNEL_ID = updateWidgetService.class.getCanonicalName();
            NotificationManager notificationMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.widget_notification_channel_name),
                    NotificationManager.IMPORTANCE_NONE);
            notificationMgr.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentText(null);
            builder.setContentTitle(null);
            builder.setOngoing(true);
            builder.setWhen(0);
            builder.setShowWhen(false);

            Intent notificationIntent = new Intent(this, Main_Activity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);

            startForeground((int) (System.currentTimeMillis() % 10000) + 1, builder.build());

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand start");
        // Placed before every early return so each foreground start calls startForeground.
        initializeNotification();

        int ret = super.onStartCommand(intent, flags, startId);
        if (intent == null) {
            // A null intent, as delivered when the system restarts a sticky service, ends the
            // service unless a fetch is still running.
            if (!gettingGameDataStarted) {
                stopSelf();
            }
            return ret;
        }

        //1.로그인상태인지 확인한다.
        //1.1 네트워크가 가용한지 확인한다.
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo connect = mgr.getActiveNetworkInfo();
        // No active network, or one that is not available, skips to the stopSelf check below
        // without touching the widget.
        if (connect != null) {
            if (connect.isAvailable()) {

                String c_seq = Setting.getString(getBaseContext(), "login_c_seq");

                // Logged out: sendResult(true) still starts the redraw service, so the widget
                // switches to its logged-out placeholder.
                if (c_seq == null || "".equals(c_seq)) {
                    //로그인 여부 false
                    sendResult(true);
                } else {
                    if(gettingGameDataStarted){
                        AlarmManager am = (AlarmManager) getBaseContext().getSystemService(ALARM_SERVICE);
                        // A start during a running fetch wraps this intent in a broadcast
                        // PendingIntent fired 10 seconds later on the elapsed-time clock without
                        // waking the device; FLAG_CANCEL_CURRENT replaces an earlier pending one
                        // with request code 0 and a matching intent.
                        PendingIntent pi = PendingIntent.getBroadcast(getBaseContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (10*1000) , pi);
                        return ret;
                    }

                    // The flag is set before the timer and the fetch, so the timeout check and the
                    // stopSelf test below both see the fetch as running.
                    gettingGameDataStarted = true;

                    // 20000 ms is the limit: unless onPost removes it first, timerRunnable ends
                    // the fetch with sendResult(false) and no redraw.
                    timerHandler.postDelayed(timerRunnable, 20000);
                    startRefreshRotation();

                    getCardData(c_seq);
                    Log.d(TAG, "onStartCommand end");
                }
            }
        }
        if (!gettingGameDataStarted) {
            stopSelf();
        }
        return ret;
    }

    /**
     * Constructed with the service, so it is bound to the main thread's looper, where services are
     * created; timerRunnable runs there.
     */
    Handler timerHandler = new Handler();
    private volatile boolean gettingGameDataStarted;
    // 제한 시간 안에 데이터를 받지 못하면 업데이트 없이 종료한다.
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!gettingGameDataStarted)
                return;
            sendResult(false);
        }
    };

    /**
     * Written by onBG on the background thread and read in onPost.
     */
    widgetCardData cardData;

    public void getCardData(final String c_seq) {
        //서버로부터 카드 데이터를 가져와서 최종적으로 위젯을 업데이트 하도록 한다.
        Log.d(TAG, "getCardData start");
        final Context context = this;
        ATask.executeVoid(new ATask.OnTask() {

            @Override
            public void onBG() {
                Log.d(TAG, "getCardData onBG");
                // If this returns null, onPost does nothing and the pending timeout ends the
                // fetch.
                cardData = ApiManager.GetCardDataForWidget(context, c_seq);
            }

            @Override
            public void onPre() {

            }

            @Override
            public void onPost() {
                Log.d(TAG, "getCardData onPost");
                if (cardData != null) {
                    // Clears every pending callback on the handler, including timerRunnable, so
                    // the timeout cannot fire after a success.
                    timerHandler.removeCallbacksAndMessages(null);
                    // Saved before sendResult starts the redraw service, so updateAppWidget reads
                    // the new values.
                    cardData.saveCardData(context);
                    sendResult(true);
                }
            }
        });
    }

    //업데이트된 데이터를 가져와 요청한 위젯을 업데이트 한다.
    //로딩바 중지 이미지 원복
    public void sendResult(Boolean goUpdate) {
        stopRefreshRotation();
        gettingGameDataStarted = false;
        stopSelf();
        if(goUpdate) {
            Intent intentupdate = new Intent(getBaseContext(), myGameDataWidgetService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(intentupdate);
            } else {
                startService(intentupdate);
            }
        }
    }

    private void startRefreshRotation(){
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intentupdate = new Intent(this, WidgetRefreshIconService.class);
            intentupdate.setAction("android.intent.action.START_ROTATING_UPDATE");
            this.startForegroundService(intentupdate);
        } else {
            Intent intentupdate = new Intent("android.intent.action.START_ROTATING_UPDATE");
            intentupdate.setPackage("com.jalrenix.v3");
            this.startService(intentupdate);
        }
    }

    private void stopRefreshRotation(){
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intentupdate = new Intent(this, WidgetRefreshIconService.class);
            intentupdate.setAction("android.intent.action.STOP_ROTATING_UPDATE");
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    // On API 31 and up this start can throw
                    // ForegroundServiceStartNotAllowedException, which is swallowed, so the stop
                    // request is not delivered in that case.
                    this.startForegroundService(intentupdate);
                } catch (ForegroundServiceStartNotAllowedException e) {

                }
            } else {
                this.startForegroundService(intentupdate);
            }

        } else {
            Intent intentupdate = new Intent("android.intent.action.STOP_ROTATING_UPDATE");
            intentupdate.setPackage("com.jalrenix.v3");
            this.startService(intentupdate);
        }
    }
}

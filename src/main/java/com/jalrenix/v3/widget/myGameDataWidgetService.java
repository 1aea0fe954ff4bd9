/*
 * IntentService that redraws every widget of myGameDataWidgetProvider from the values cached in
 * Setting, calling updateAppWidget for each id on the service's worker thread. updateWidgetService
 * starts it after saving new card data or when no account is logged in. On API 26 and up that
 * start is a foreground one, so onStartCommand posts a foreground notification before handing the
 * intent to the worker queue.
 */
package com.jalrenix.v3.widget;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;

public class myGameDataWidgetService extends IntentService {

    private static final String TAG = "myGameDataWidgetService:";

    public myGameDataWidgetService() {
        // The tag doubles as the name of the worker thread.
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand start");
        // Runs before any return, so each foreground start on API 26 and up calls startForeground.
        initializeNotification();
        int ret = super.onStartCommand(intent, flags, startId);
        if (intent == null) {
            return ret;
        }
        // The parent queues the intent for onHandleIntent; a null intent returns the parent's
        // result, any other returns START_STICKY.
        return START_STICKY;
    }

    //포그라운드 서비스 시작시, 사용자에게 업데이트 작업이 시작중임을 알리는, 고유한 알림을 띄우도록 한다.
    public void initializeNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            // 8.0 버전 이상부터는 channel에 등록해 줘야 한다.
            final String CHANNEL_ID = myGameDataWidgetService.class.getCanonicalName();
            NotificationManager notificationMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.widget_notification_channel_name),
                    NotificationManager.IMPORTANCE_NONE);
            notificationMgr.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentText(getString(R.string.card_changed));
            builder.setContentTitle(null);
            builder.setOngoing(true);
            builder.setWhen(0);
            builder.setShowWhen(false);

            Intent notificationIntent = new Intent(this, Main_Activity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);

            // The notification id is the current millisecond count mod 10000 plus 1, from 1 to 10000:
            // 1700000001234 ms gives 1235.
            startForeground((int) (System.currentTimeMillis() % 10000) + 1, builder.build());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "updateWidget start");
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance((Context) this);
        ComponentName widgetComponent =
                new ComponentName((Context) this, myGameDataWidgetProvider.class);
        int[] widgetIds =
                appWidgetManager.getAppWidgetIds(widgetComponent);
        // Unlike the provider's onReceive, every id of the provider is redrawn here.
        for (int appWidgetId : widgetIds) {
            myGameDataWidgetProvider.updateAppWidget((Context) this, appWidgetManager, appWidgetId);
        }

        Log.d(TAG, "updateWidget end");
    }
}

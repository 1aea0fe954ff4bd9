/*
 * Applies a class icon, received as PNG bytes, to every placed instance of the game-data widget.
 * onStartCommand first posts a silent ongoing notification on Android O and later. It then lets
 * IntentService queue the intent. onHandleIntent later decodes the byteArray extra on the worker
 * thread and sets it as the img_class image through partial widget updates. In the shown code,
 * GetClassIconService is the one that sends these bytes.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;

// 클래스 아이콘 이미지 갱신
public class WidgetClassIconService extends IntentService {
    private static final String TAG = "WidgetClassIconService:";

    public WidgetClassIconService() {
        // The name passed to IntentService labels its worker thread.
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
        // IntentService's own onStartCommand queues the intent for onHandleIntent; the
        // notification is posted before it so the foreground requirement is met first.
        int result = super.onStartCommand(intent, flags, startId);
        if(intent == null){
            return result;
        }
        // A non-null intent returns START_STICKY in place of the mode IntentService chose.
        return START_STICKY;
    }

    // Notification 초기화
    public void initializeNotification() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(WidgetClassIconService.class.getName()
                    , getString(R.string.widget_notification_channel_name), NotificationManager.IMPORTANCE_NONE);
            manager.createNotificationChannel(channel);

            // 노티피케이션 생성
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, WidgetClassIconService.class.getName());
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
            // The id is the time modulo 10000 plus one, which lies in 1..10000.
            int notifyId = (int) (System.currentTimeMillis() % 10000) + 1;
            // IntentService stops itself once its queue is empty, so this method does not call
            // stopSelf.
            startForeground(notifyId,notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "updateWidget start");

        // bitmap 를 가져와서 위젯의 이미지 변경
        if(intent != null && intent.hasExtra("byteArray")){
            ImageView viewClassImg = new ImageView(this);
            // decodeByteArray reads the whole array, from offset 0 for its full length, and
            // returns null when the bytes are not a decodable image.
            Bitmap classImageBitmap = BitmapFactory.decodeByteArray(intent.getByteArrayExtra("byteArray") ,0, intent.getByteArrayExtra("byteArray").length);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            ComponentName widget = new ComponentName(this, myGameDataWidgetProvider.class);
            // When no widget is placed the array is empty and the loop does nothing.
            int [] appWidgetIds = appWidgetManager.getAppWidgetIds(widget);
            for(int appWidgetId : appWidgetIds){
                // Each widget gets a fresh RemoteViews that carries only the image change.
                RemoteViews remoteViews = new RemoteViews( getBaseContext().getPackageName(), R.layout.widget_game_data);
                remoteViews.setImageViewBitmap(R.id.img_class, classImageBitmap );
                // partiallyUpdateAppWidget merges this change into the widget's current views, as
                // in WidgetGetBarcodeService.
                appWidgetManager.partiallyUpdateAppWidget( appWidgetId, remoteViews );
            }
        }
        Log.d(TAG, "updateWidget end");
    }
}

/*
 * Fetches the class icon image for the home-screen widget and hands it on for display. Each start
 * first posts a silent ongoing notification on Android O and later. Then, for a non-null intent
 * and an available network, it reads the image URL saved under widget_card_class_image and loads
 * it with Picasso. The loaded bitmap is compressed to PNG bytes and sent as the byteArray extra to
 * WidgetClassIconService, which applies it to the widget. The static classIconTarget links the
 * asynchronous Picasso callback back to this service.
 */
package com.jalrenix.v3.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.util.Setting;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

public class GetClassIconService extends Service {
    private static final String TAG = "GetClassIconService";
    // Picasso keeps a target only weakly, so the latest one is held here until it is answered.
    private static Target classIconTarget;
    public GetClassIconService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }


    // Notification 초기화
    public void initializeNotification() {
        // A service launched with startForegroundService on O and later must call startForeground
        // soon after it starts, so this runs at the top of onStartCommand; older versions have no
        // channels and skip the whole block.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id is the class name, and creating a channel that already exists does
            // not add another, so repeating this on every start leaves one channel;
            // IMPORTANCE_NONE keeps the notification from being shown.
            NotificationChannel channel = new NotificationChannel(GetClassIconService.class.getName()
                    , getString(R.string.widget_notification_channel_name), NotificationManager.IMPORTANCE_NONE);
            manager.createNotificationChannel(channel);

            // 노티피케이션 생성
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, GetClassIconService.class.getName());
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentText(null);
            builder.setContentTitle(null);
            builder.setOngoing(true);
            builder.setWhen(0);
            builder.setShowWhen(false);
            Intent notificationIntent = new Intent(this, Main_Activity.class);
            // Tapping the notification opens Main_Activity with request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // The id is the current time modulo 10000 plus one, so it lies in 1..10000; for example,
            // ...12345 ms gives 2346.
            int notifyId = (int) (System.currentTimeMillis() % 10000) + 1;
            startForeground(notifyId,notification);
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand start");
        initializeNotification();
        // Service's default start mode is taken before the early returns, so every path below
        // returns this same value.
        int result = super.onStartCommand(intent, flags, startId);
        // A null intent arrives when the system restarts a sticky service; in that case no image
        // is loaded.
        if(intent == null){
            return result;
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Without an active, available network the load is skipped and nothing is sent to the
        // widget.
        if(activeNetwork == null || !activeNetwork.isAvailable()){
            return result;
        }
        setClassImage();
        Log.d(TAG, "onStartCommand end");

        return result;
    }

    // 위젯 클래스 아이콘 이미지 셋팅
    public void setClassImage(){
        String imageUrl = Setting.getString(getBaseContext(), "widget_card_class_image");
        // A missing or empty URL means no icon has been set, so nothing is loaded.
        if(imageUrl == null || "".equals(imageUrl)){
            return;
        }

        // Assigning the new target to the static field inside the into() argument replaces any
        // earlier one, so only the newest request stays referenced.
        Picasso.with(getBaseContext()).load(imageUrl).into(classIconTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.i(TAG, "The image was obtained correctly");

                // bitmap 을 byte 배열로 변환
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 50 is ignored and the icon keeps full
                // fidelity.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                Intent serviceIntent = new Intent(getBaseContext(), WidgetClassIconService.class);
                // The key byteArray must match the one WidgetClassIconService reads in
                // onHandleIntent.
                serviceIntent.putExtra("byteArray", stream.toByteArray());

                // From O on, another service started from here must go through
                // startForegroundService, and WidgetClassIconService answers that by calling
                // startForeground.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    startForegroundService(serviceIntent);
                }else{
                    startService(serviceIntent);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A failed load is only logged; no intent is sent, so the widget is not changed.
                Log.e(TAG, "The image was not obtained");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.d(TAG, "Getting ready to get the image");
            }
        });
    }
}

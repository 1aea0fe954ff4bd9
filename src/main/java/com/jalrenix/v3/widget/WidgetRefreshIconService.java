/*
 * Animates the refresh button on every game-data widget by stepping through eight icon frames
 * every 100 ms while a refresh runs, and returns it to the first frame when stopped. START and
 * STOP actions toggle a static flag and a chain of delayed posts on a static Handler, all under
 * one static lock shared by every instance. Each frame posts the next only while the screen is on
 * and no other post is pending, and a screen-on receiver resumes the chain. The class also holds
 * the receiver helper that WidgetRefreshBarcodeTimerService uses.
 */
package com.jalrenix.v3.widget;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WidgetRefreshIconService extends IntentService {
    private static final String TAG = "WidgetRefreshIconService";

    // timer로서도 대기 간격을 가지게 됨
    private static long ROTATE_UPDATE_ICON_MILIS = 100;

    private PowerManager powerManager;

    /**
     * Static and reentrant: the runnable and the start method hold it while calling
     * isThereRotationSchedule, which locks again.
     */
    private static volatile Lock rotationLock = new ReentrantLock();
    public static volatile boolean isRotationActive = false;    // 아이콘이 회전중인지 여부
    /**
     * Built with the Looper of the thread that first loads this class; the frame posts of all
     * instances share its queue.
     */
    private static Handler timerRotateIconHandler = new Handler();
    // 애플리케이션 컨텍스트에 현재 등록되어 있는 스크린 ON 리시버
    private static BroadcastReceiver registeredScreenOnReceiver;


    /**
     * Index of the next frame to draw, 0 to 7; set to 0 on start and on stop.
     */
    private volatile int currentRotationIndex;
    private final int[] refreshIcons = new int[8];     // 사용할 아이콘


    public WidgetRefreshIconService() {
        super("WidgetRefreshIconService");

        refreshIcons[0] = R.drawable.widget_refresh_0;
        refreshIcons[1] = R.drawable.widget_refresh_1;
        refreshIcons[2] = R.drawable.widget_refresh_2;
        refreshIcons[3] = R.drawable.widget_refresh_3;
        refreshIcons[4] = R.drawable.widget_refresh_4;
        refreshIcons[5] = R.drawable.widget_refresh_5;
        refreshIcons[6] = R.drawable.widget_refresh_6;
        refreshIcons[7] = R.drawable.widget_refresh_7;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // 스크린이 켜지면 회전을 이어서 진행하기 위한 리시버
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // Drops the previous instance's receiver so a screen-on event does not resume the chain
        // twice.
        unregisterScreenOnReceiver(getApplication(), registeredScreenOnReceiver);
        // Registered on the application context, so it outlives this instance until the next
        // onCreate replaces it.
        getApplication().registerReceiver(screenOnReceiver, filter);
        registeredScreenOnReceiver = screenOnReceiver;
    }

    /**
     * Removes the screen-on receiver an earlier instance registered, if any, so that only the newest
     * instance's receiver stays registered. Also used by WidgetRefreshBarcodeTimerService.
     */
    static void unregisterScreenOnReceiver(Context application, BroadcastReceiver previous) {
        // Null on the first creation in a process, when nothing is registered yet.
        if (previous != null) {
            try {
                application.unregisterReceiver(previous);
            } catch (IllegalArgumentException e) {
                // 이전 애플리케이션 인스턴스에 등록되었던 리시버
                Log.d(TAG, "unregisterReceiver failed : " + e);
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand start");
        initializeNotification();
        // super queues the intent for the worker thread, which calls onHandleIntent again later,
        // while the direct call runs it at once. The guards in startRotatingUpdateIcon keep a
        // second START from adding a chain.
        int result = super.onStartCommand(intent, flags, startId);
        // A sticky restart delivers a null intent, which is not handled.
        if (intent == null) return result;
        onHandleIntent(intent);
        return START_STICKY;
    }


    public void initializeNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Same name and importance as the barcode service's channel, but with its own id.
            NotificationChannel channel = new NotificationChannel("com.jalrenix.v3.widget.WidgetRefreshIconService", getString(R.string.widget_notification_channel_name), NotificationManager.IMPORTANCE_NONE);
            nm.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.jalrenix.v3.widget.WidgetRefreshIconService");

            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentText(null);
            builder.setContentTitle(null);
            builder.setOngoing(true);
            builder.setWhen(0);
            builder.setShowWhen(false);

            Intent intent = new Intent(this, Main_Activity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            // Id is the current millis modulo 10000 plus one, range 1 to 10000.
            startForeground((int) (System.currentTimeMillis() % 10000) + 1, notification);
            stopSelf();
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without an action are ignored, and unknown actions fall through the switch.
        if (intent.getAction() == null) return;

        String action = intent.getAction();
        switch (action) {
            case "android.intent.action.START_ROTATING_UPDATE":
                startRotatingUpdateIcon();
                break;
            case "android.intent.action.STOP_ROTATING_UPDATE":
                stopRotatingUpdateIcon();
                break;
        }
    }


    // 갱신 버튼 아이콘을 돌리기 시작한다
    private void startRotatingUpdateIcon() {
        Log.d(TAG, "startRotatingUpdateIcon");

        rotationLock.lock();
        try {
            // A pending post means a chain already exists even if the flag was cleared, so
            // starting now would run two chains at double speed.
            if (isRotationActive || isThereRotationSchedule()) {
                return;
            }

            isRotationActive = true;
            currentRotationIndex = 0;
            // Draws frame 0 at once; the next frame follows after 100 ms.
            rotateRefreshButtonOneStep();

            timerRotateIconHandler.postDelayed(timerRotateIconRunnable, ROTATE_UPDATE_ICON_MILIS);
        } finally {
            rotationLock.unlock();
        }
    }


    // 갱신 버튼 아이콘을 스탑시킨다
    private void stopRotatingUpdateIcon() {
        Log.d(TAG, "stopRotatingUpdateIcon");

        rotationLock.lock();
        try {
            isRotationActive = false;

            // Resetting before the draw puts frame 0 on every widget, so the button rests on its
            // default icon; the index is left at 1.
            currentRotationIndex = 0;
            rotateRefreshButtonOneStep();   // 기본 아이콘으로

            // The null token removes every pending frame post from the shared handler.
            timerRotateIconHandler.removeCallbacksAndMessages(null);
        } finally {
            rotationLock.unlock();
        }
    }


    // 현재 회전중인지 여부 반환
    public static boolean isRotationActive() {
        return isRotationActive;
    }


    // 회전 예약이 있는지 알려준다
    public static boolean isThereRotationSchedule() {
        rotationLock.lock();
        try {
            // Posts made with postDelayed carry message code 0, so this is true while a frame post
            // waits in the queue. Callers that already hold the reentrant lock do not block here.
            return timerRotateIconHandler.hasMessages(0);
        } finally {
            rotationLock.unlock();
        }
    }


    private boolean isScreenOn() {
        return powerManager.isScreenOn();
    }



    // 한 스텝 돌리기
    private void rotateRefreshButtonOneStep() {
        Log.d(TAG, "rotateRefreshButtonOneStep index : " + currentRotationIndex);

        // 돌려야 하므로 ImageView 의 아이콘을 변경해야 한다
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetRefreshIconService.this);
        ComponentName thisWidget = new ComponentName(WidgetRefreshIconService.this, myGameDataWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        for (int widgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_game_data);
            // Example: index 7 draws the last frame, then the increment gives 8, which wraps to 0.
            views.setImageViewResource(R.id.widget_button_refresh, refreshIcons[currentRotationIndex]);

            // Instruct the widget manager to update the widget
            appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
        }

        currentRotationIndex++;

        // 마지막 인덱스면 처음부터 다시해야 함
        if (currentRotationIndex >= refreshIcons.length) {
            currentRotationIndex = 0;
        }
    }


    // 핸들러 정의
    Runnable timerRotateIconRunnable = new Runnable() {
        @Override
        public void run() {
            rotationLock.lock();
            try {
                // 스크린이 켜져있을때만 타이머가 돈다
                if (!isScreenOn()) {
                    // With the screen off, returning without a post ends the chain; the flag stays
                    // true so screenOnReceiver can resume it.
                    return;
                }

                // 회전 타이머가 동작하고 회전중일때, 예약된 회전 핸들러가 없어야 한다
                if (isRotationActive && !isThereRotationSchedule()) {
                    rotateRefreshButtonOneStep();
                    timerRotateIconHandler.postDelayed(timerRotateIconRunnable, ROTATE_UPDATE_ICON_MILIS);
                }
            } finally {
                rotationLock.unlock();
            }
        }
    };


    /**
     * 스크린 ON
     */
    private BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            rotationLock.lock();
            try {
                // Resumes only an active rotation with no post waiting, so turning the screen off
                // and on quickly does not start a second chain.
                if (!isRotationActive() || isThereRotationSchedule()) {
                    return;
                }

                rotateRefreshButtonOneStep();
                timerRotateIconHandler.postDelayed(timerRotateIconRunnable, ROTATE_UPDATE_ICON_MILIS);
            } finally {
                rotationLock.unlock();
            }
        }
    };
}

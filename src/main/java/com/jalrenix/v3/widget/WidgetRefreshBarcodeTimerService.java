/*
 * Keeps a countdown to an expiry time on every game-data widget, ticking once per second. When
 * time runs out it shows a red refresh label and clears the PIN text. A start intent carrying
 * "effectiveTime" resets any running countdown, parses the time and starts a chain of delayed
 * posts on a static Handler; each tick redraws and re-posts itself while isRotationActive is true.
 * The static lock, flag and handler are shared by all instances and by WidgetRunCheckerService,
 * which stops the chain the same way. Ticks pause while the screen is off, and the screen-on
 * receiver restarts them.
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
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.util.ui.UIUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 위젯의 핀번호 만료까지 남은 시간을 1초마다 갱신해서 보여주고, 만료되면 핀번호 표시를 지운다
 */

public class WidgetRefreshBarcodeTimerService extends IntentService {
    private static final String TAG = "WidgetRefreshBarcodeTimerService";

    // timer로서도 대기 간격을 가지게 됨
    private static long UPDATE_TIME_MILIS = 1000;    // 1초
    /**
     * Static so that every instance, the posted runnable and WidgetRunCheckerService serialize
     * start, stop and tick on one lock. It is reentrant because a tick holding it can call
     * stopTimerUpdate, which locks again.
     */
    protected static volatile Lock rotationLock = new ReentrantLock();
    /**
     * True while a countdown is meant to run; cleared by stop, by expiry or from
     * WidgetRunCheckerService. It can stay true with no tick pending after the screen went off.
     */
    public static volatile boolean isRotationActive = false;
    /**
     * Built with the Looper of the thread that first loads this class; its one queue holds the
     * single tick chain, so removeCallbacksAndMessages(null) on it stops everything.
     */
    protected static Handler timerBarcodeHandler = new Handler();

    /**
     * Receiver currently registered on the application context, kept static so the next instance
     * can unregister it.
     */
    private static BroadcastReceiver registeredScreenOnReceiver;

    private PowerManager powerManager;
    /**
     * Expiry time parsed from the last start intent; null until one parses.
     */
    private Date effectiveTime;

    public WidgetRefreshBarcodeTimerService() {
        super("WidgetRefreshBarcodeTimerService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // Only the newest instance's receiver stays registered.
        WidgetRefreshIconService.unregisterScreenOnReceiver(getApplication(), registeredScreenOnReceiver);
        // Registered on the application context rather than on the service, so it outlives this
        // instance until a later onCreate replaces it.
        getApplication().registerReceiver(screenOnReceiver, filter);
        registeredScreenOnReceiver = screenOnReceiver;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand start");

        // 앱 종료를 감지하는 서비스도 함께 실행
        Intent runCheckerIntent = new Intent(getBaseContext(), WidgetRunCheckerService.class);
        runCheckerIntent.putExtra("MSG", "Do something");
        getBaseContext().startService(runCheckerIntent);
        new WidgetRunCheckerService().enqueueWork(getBaseContext(), runCheckerIntent);

        initializeNotification();
        // super queues the intent for the worker thread, which later calls onHandleIntent again,
        // while the direct call below runs it at once on the calling thread. The reset at the
        // start of onHandleIntent leaves one chain either way.
        int result = super.onStartCommand(intent, flags, startId);
        // A sticky restart delivers a null intent; it is not handled and the default result is
        // returned.
        if (intent == null) return result;
        onHandleIntent(intent);
        return START_STICKY;
    }

    public void initializeNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // The channel id matches the one given to the builder below, and IMPORTANCE_NONE keeps
            // the foreground notification silent.
            NotificationChannel channel = new NotificationChannel("com.jalrenix.v3.widget.WidgetRefreshBarcodeTimerService", getString(R.string.widget_notification_channel_name), NotificationManager.IMPORTANCE_NONE);
            nm.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.jalrenix.v3.widget.WidgetRefreshBarcodeTimerService");

            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentText(null);
            builder.setContentTitle(null);
            builder.setOngoing(true);
            builder.setWhen(0);
            builder.setShowWhen(false);

            Intent intent = new Intent(this, Main_Activity.class);
            // Tapping the notification opens Main_Activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            // Id is the current millis modulo 10000 plus one, so 1 to 10000; millis ending in
            // 12345 give 2346.
            startForeground((int) (System.currentTimeMillis() % 10000) + 1, notification);
            stopSelf();
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without an action are ignored, even ones that carry an expiry time.
        if (intent.getAction() == null) return;

        // 만료 시간을 받았을때만 바코드 갱신 작업을 처리한다
        if (intent.hasExtra("effectiveTime")) {

            // 바코드 갱신중일때 명령이 들어오면 일단 리셋 시킴
            if (isRotationActive) {
                // Clearing the flag first lets startTimerUpdate pass its guard, so a new start
                // always replaces the running countdown.
                isRotationActive = false;
                stopTimerUpdate();
            }

            // 핀번호 갱신 작업 시작
            SimpleDateFormat format = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss");
            try {
                // If the string cannot be parsed the method returns here, so the countdown stays
                // stopped by the reset above and effectiveTime keeps its old value.
                effectiveTime = format.parse(intent.getStringExtra("effectiveTime"));
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }

            String action = intent.getAction();
            // Any other action only resets the countdown and updates effectiveTime; STOP also
            // needs an "effectiveTime" extra to get here.
            switch (action) {
                case "android.intent.action.START_BARCODE_TIMER_UPDATE":
                    startTimerUpdate();
                    break;
                case "android.intent.action.STOP_BARCODE_TIMER_UPDATE":
                    stopTimerUpdate();
                    break;
            }
        }
    }


    private void startTimerUpdate() {
        Log.d(TAG, "startTimerUpdate");

        rotationLock.lock();
        try {
            // A chain is already running; this is reached only if start runs twice with no reset
            // between.
            if (isRotationActive) {
                return;
            }

            isRotationActive = true;
            // Draws the first value at once instead of after a blank second. If the time has
            // already passed, this also stops and clears, and the post below then runs one tick
            // that does nothing.
            updateTimerText();

            timerBarcodeHandler.postDelayed(timerBarcodeRunnable, UPDATE_TIME_MILIS);
        } finally {
            rotationLock.unlock();
        }
    }


    private void stopTimerUpdate() {
        Log.d(TAG, "stopTimerUpdate");

        rotationLock.lock();
        try {
            isRotationActive = false;

            // The null token removes every pending tick from the shared handler, including ones
            // posted by earlier instances.
            timerBarcodeHandler.removeCallbacksAndMessages(null);
        } finally {
            rotationLock.unlock();
        }
    }


    private boolean isScreenOn() {
        // Screen state decides whether a tick keeps re-posting.
        return powerManager.isScreenOn();
    }


    /**
     * duration is taken once, so every widget shows the same state. At zero or below the refresh
     * label replaces the countdown and the timer ends. Any exception is logged and ends this tick
     * without an update; with a null or past effectiveTime it also ends the timer.
     */
    private void updateTimerText() {
        try {
            Date nowDateTime = new Date();
            // Milliseconds left. An expiry 90 seconds ahead gives 90000 and the countdown branch;
            // an expiry already past gives a negative value and the refresh label.
            long duration = effectiveTime.getTime() - nowDateTime.getTime();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetRefreshBarcodeTimerService.this);
            ComponentName thisWidget = new ComponentName(WidgetRefreshBarcodeTimerService.this, myGameDataWidgetProvider.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            for (int widgetId : appWidgetIds) {
                // A fresh RemoteViews per widget carries only the label change, and
                // partiallyUpdateAppWidget merges it into the widget's current views.
                RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_game_data);

                if (duration <= 0) {
                    String text = getString(R.string.widget_refresh_btn);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(UIUtil.DpToPixel(getBaseContext(), 10f)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // A red label at 10dp replaces the countdown.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(170, 33, 33)), 0, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    views.setTextViewText(R.id.txt_pin_timer, spannableStringBuilder);
                } else {
                    // 바코드 만료시간이 되기 전까지는 해당 내용을 출력해준다.

                    String twoDatesBetweenTime = twoDatesBetweenTime();
                    if (twoDatesBetweenTime.length() > 0) {
                        // 남은 시간 m:ss
                        String text = String.format("%s  ", getString(R.string.smartlogin_remind_time));
                        SpannableString spannableTxt = new SpannableString(text);
                        spannableTxt.setSpan(new AbsoluteSizeSpan(UIUtil.DpToPixel(getBaseContext(), 10f)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableTxt.setSpan(new ForegroundColorSpan(Color.rgb(83, 83, 83)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        SpannableString spannableTxt2 = new SpannableString(twoDatesBetweenTime);
                        spannableTxt2.setSpan(new AbsoluteSizeSpan(UIUtil.DpToPixel(getBaseContext(), 14f)), 0, twoDatesBetweenTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableTxt2.setSpan(new ForegroundColorSpan(Color.rgb(83, 83, 83)), 0, twoDatesBetweenTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // A grey prompt at 10dp is followed by the time at 14dp.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(TextUtils.concat(spannableTxt, "", spannableTxt2));

                        views.setTextViewText(R.id.txt_pin_timer, spannableStringBuilder);
                    } else {
                        // Reached when twoDatesBetweenTime failed and returned an empty string.
                        views.setTextViewText(R.id.txt_pin_timer, "");
                    }
                }

                // Instruct the widget manager to update the widget
                appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
            }
            // Stopping after the loop lets every widget get the refresh label first; the PIN text
            // is then cleared in a second pass.
            if (duration <= 0) {
                stopTimerUpdate();
                drawFinishedBarcode();
            }
        } catch (Exception e) {
            Log.e(TAG, "updateTimerText failed", e);
            if (effectiveTime == null || !effectiveTime.after(new Date())) {
                stopTimerUpdate();
            }
        }

    }


    private String twoDatesBetweenTime() {
        Date nowDate = new Date();

        try {
            // Example: 125000 ms left gives 125 % 60 = 5 seconds and 2 minutes, shown as "2:05".
            // Minutes wrap at 60, so 62 min 5 s also shows "2:05", and a negative remainder gives
            // negative fields.
            long resultDate = effectiveTime.getTime() - nowDate.getTime();
            long resultDateSec = (resultDate / 1000) % 60;
            long resultDateMin = (resultDate / (60 * 1000)) % 60;

            return String.format("%d:%02d", resultDateMin, resultDateSec);
        } catch (Exception e) {
            return "";
        }
    }


    private void drawFinishedBarcode() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetRefreshBarcodeTimerService.this);
        ComponentName thisWidget = new ComponentName(WidgetRefreshBarcodeTimerService.this, myGameDataWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        for (int widgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_game_data);
            // Only the PIN text is cleared; the timer label keeps the refresh label set by
            // updateTimerText.
            views.setTextViewText(R.id.txt_pinnember, "");

            // Instruct the widget manager to update the widget
            appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
        }
    }

    /**
     * One tick draws and re-posts itself under the lock. While the screen is off it returns
     * without re-posting, which ends the chain until screenOnReceiver restarts it.
     */
    Runnable timerBarcodeRunnable = new Runnable() {
        @Override
        public void run() {
            rotationLock.lock();
            try {
                // 스크린이 켜져있을때만 타이머가 돈다
                if (!isScreenOn()) {
                    return;
                }

                if (isRotationActive) {
                    updateTimerText();
                    // If this tick reached zero, updateTimerText has already cleared the flag and
                    // the queue. This post then runs one more tick, which finds the flag false and
                    // stops.
                    timerBarcodeHandler.postDelayed(timerBarcodeRunnable, UPDATE_TIME_MILIS);
                }
            } finally {
                rotationLock.unlock();
            }
        }
    };

    /**
     * On screen-on, redraws at once and restarts the tick chain if a countdown is active.
     */
    private BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            rotationLock.lock();
            try {
                if (!isRotationActive) {
                    return;
                }

                updateTimerText();
                // Removing first keeps a single chain in case a tick is still pending from before
                // the screen went off.
                timerBarcodeHandler.removeCallbacks(timerBarcodeRunnable);
                timerBarcodeHandler.postDelayed(timerBarcodeRunnable, UPDATE_TIME_MILIS);
            } finally {
                rotationLock.unlock();
            }
        }
    };
}

/*
 * Resets the widgets when this service goes away. Its queued work only logs the "MSG" extra, and
 * most lifecycle overrides only log. In onDestroy and onTaskRemoved, while is_exit is false, it
 * stops WidgetRefreshBarcodeTimerService's countdown through that class's shared static lock, flag
 * and handler. It then clears the PIN text and shows the red refresh label on every game-data
 * widget. WidgetRefreshBarcodeTimerService starts it and enqueues work on each start command.
 */
package com.jalrenix.v3.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.ui.UIUtil;

/**
 * 앱이 종료되거나 서비스가 종료될 때 위젯의 핀번호 타이머를 멈추고 위젯 표시를 초기화한다.
 */
public class WidgetRunCheckerService extends JobIntentService {
    /**
     * Both teardown hooks skip the widget reset while this is true.
     */
    public static boolean is_exit = false;

    public void enqueueWork(Context context, Intent intent) {
        // JobIntentService requires the same job id each time work for this class is enqueued.
        enqueueWork(context, WidgetRunCheckerService.class,
                1001, intent);
    }

    /**
     * 최초 서비스가 생성되었을때 실행함.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("jobTest : onCreate()");
    }

    /**
     * 큐에 들어온 작업을 처리한다.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        String data = intent.getStringExtra("MSG");
        System.out.println("jobTest : "+data);
    }


    @Override
    public void onDestroy()
    {
        System.out.println("jobTest : onDestroy()");
        if(!is_exit){
            System.out.println("jobTest (service) : onTaskRemoved()");
            // Stopping before drawing keeps a queued tick from writing a countdown over the
            // refresh label.
            stopTimerUpdate();
            drawFinishedBarcode();
        }
        super.onDestroy();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        System.out.println("jobTest (service) : onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 시스템 메모리가 부족할 때 호출되는 콜백 메소드
     */
    @Override
    public void onLowMemory() {
        System.out.println("jobTest (service) : onLowMemory()");
        super.onLowMemory();
    }

    /**
     * 메모리 사용량이 많을때 시스템이 호출하는 콜백메소드
     */
    @Override
    public void onTrimMemory(int level) {
        System.out.println("jobTest (service) : onTrimMemory()");
        super.onTrimMemory(level);
    }

    /**
     * 서비스와 클라이언트와의 연결이 해제되었을때 콜백 메소드
     */
    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("jobTest (service) : onUnbind()");

        return super.onUnbind(intent);
    }

    /**
     * 재 연결을 했을때 호출되는 콜백메소드
     */
    @Override
    public void onRebind(Intent intent) {
        System.out.println("jobTest (service) : onRebind()");
        super.onRebind(intent);
    }

    /**
     * Task Kill 이 발생했을때 호출되는 콜백 메소드
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // A task removal stops the countdown here even if the service itself keeps running.
        if(!is_exit){
            System.out.println("jobTest (service) : onTaskRemoved()");
            stopTimerUpdate();
            drawFinishedBarcode();
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Unlike the barcode service's version, this also writes the refresh label, because no further
     * tick will set it once the timer is stopped.
     */
    private void drawFinishedBarcode() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetRunCheckerService.this);
        ComponentName thisWidget = new ComponentName(WidgetRunCheckerService.this, myGameDataWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        for (int widgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_game_data);
            views.setTextViewText(R.id.txt_pinnember, "");

            // 핀번호 갱신 버튼 텍스트
            String text = getString(R.string.widget_refresh_btn);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Same red 10dp style as the expired label in WidgetRefreshBarcodeTimerService.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(UIUtil.DpToPixel(getBaseContext(), 10f)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(170, 33, 33)), 0, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            views.setTextViewText(R.id.txt_pin_timer, spannableStringBuilder);

            // Instruct the widget manager to update the widget
            appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
        }
    }

    private void stopTimerUpdate() {
        Log.d("jobTest", "stopTimerUpdate");
        // Holding the barcode service's own lock keeps this from interleaving with a tick or a
        // start in progress.
        WidgetRefreshBarcodeTimerService.rotationLock.lock();
        try {
            WidgetRefreshBarcodeTimerService.isRotationActive = false;
            // The null token clears every pending tick from the shared handler, so the chain ends.
            WidgetRefreshBarcodeTimerService.timerBarcodeHandler.removeCallbacksAndMessages(null);
        } finally {
            WidgetRefreshBarcodeTimerService.rotationLock.unlock();
        }
    }


    // JobIntentService ------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /*
     * StartService call startService -> onCreate() -> onStartCommand() -> onDestroy()
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only logs; the JobIntentService behaviour is kept unchanged.
        System.out.println("jobTest (jobintentservice) : onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * BindService call bindService -> onCreate() -> onBind() -> onUnBind -> onDestroy()
     * @param intent Bind를 설정한 intent
     * @return IBinder
     */
    @Override public IBinder onBind(Intent intent) {
        System.out.println("jobTest (jobintentservice) : onBind()");
        return super.onBind(intent);
    }

    @Override public void setInterruptIfStopped(boolean interruptIfStopped) {
        System.out.println("jobTest (jobintentservice) : setInterruptIfStopped()");
        super.setInterruptIfStopped(interruptIfStopped);
    }

    @Override public boolean isStopped() {
        System.out.println("jobTest (jobintentservice) : isStopped()");
        return super.isStopped();
    }

    /**
     * 현재 작업이 중단될 때 호출된다.
     * @return 작업을 나중에 다시 시도하려면 true
     */
    @Override public boolean onStopCurrentWork() {
        System.out.println("jobTest (onBind) : onStopCurrentWork()");
        // The default returns true, which asks for the interrupted work to be retried later.
        return super.onStopCurrentWork();
    }

}

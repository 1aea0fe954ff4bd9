/*
 * Watches every touch event that passes through this FrameLayout and records it in static flags,
 * so other code can ask whether a finger is down without holding a reference to the view. Events
 * are passed on to the children unchanged.
 */
package com.jalrenix.v3.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapper extends FrameLayout {

    static final String TAG = TouchableWrapper.class.getSimpleName();

    /**
     * Static, so shared by all instances: the latest event on any wrapper decides the value.
     */
    static boolean mIsTouched = false;   // タッチされているか
    static boolean mPositionIsReceived = false;  // 位置は受信したか

    public TouchableWrapper(Context context) {
        super(context);
    }

    public TouchableWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Set on every dispatched event, whatever its action.
        setPositionReceivedStatus(true);

        // 指の状態を判断するために、MotionEventを取得
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // 押したら
                setTouchStatus(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 離したら
                setTouchStatus(false);
                break;
        }

        // The result comes from FrameLayout, so children still receive and consume events as
        // usual.
        return super.dispatchTouchEvent(event);
    }

    public static boolean getTouchStatus() {
        return mIsTouched;
    }

    public static void setTouchStatus(boolean b) {
        mIsTouched = b;
    }

    public static boolean getPositionReceivedStatus() {
        return mPositionIsReceived;
    }

    public static void setPositionReceivedStatus(boolean b) {
        mPositionIsReceived = b;
    }
}

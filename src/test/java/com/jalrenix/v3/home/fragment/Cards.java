package com.jalrenix.v3.home.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;

/** Test steps on the home tab's card swiper: reach it with an account's cards, touch it as a finger does. */
public class Cards {
    /** Logs the account in from the launcher and runs until the swiper shows the front card's data face. */
    public static Card_Swiper_View home(AppDriver app, String id, String password) {
        app.storeAccount(id, password);
        app.launch();
        if (!app.runUntilShown(Main_Activity.class, 10000)) throw new AssertionError("no Main_Activity");
        Card_Swiper_View swiper = app.current.findViewById(R.id.card_swiper_view);
        if (!app.drawUntil(swiper, () -> front(swiper).card_info != null && front(swiper).stat == 3
                && front(swiper).main_card_bottom.getVisibility() == View.VISIBLE, 10000)) throw new AssertionError("no card shown");
        return swiper;
    }

    public static Card_Inner_Views front(Card_Swiper_View swiper) {
        return swiper.card_inner_views[1];
    }

    /** A finger down at x, moved to toX in steps, and lifted; y is a screen y. */
    public static void drag(AppDriver app, Card_Swiper_View swiper, float x, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        touch(swiper, t, MotionEvent.ACTION_DOWN, x, y);
        int steps = 20;
        for (int i = 1; i <= steps; i++) touch(swiper, t, MotionEvent.ACTION_MOVE, x + (toX - x) * i / steps, y);
        touch(swiper, t, MotionEvent.ACTION_UP, toX, y);
        app.drawUntil(swiper, () -> false, 2500);
    }

    /** A tap (no run after it) at the middle of a view of the front card (the card's own hit rule: x in the card, y on the screen). */
    public static void tap(Card_Swiper_View swiper, View target, float parentY) {
        int[] at = new int[2];
        swiper.getLocationOnScreen(at);
        tapAt(swiper, target.getX() + target.getWidth() / 2f, at[1] + parentY + target.getY() + target.getHeight() / 2f);
    }

    /** A tap at x in the view, y on the screen. */
    public static void tapAt(Card_Swiper_View swiper, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(swiper, t, MotionEvent.ACTION_DOWN, x, y);
        touch(swiper, t, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View v, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}

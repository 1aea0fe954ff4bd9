package com.jalrenix.v3.nosess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.view.ViewFlipperIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The logged-out main: banners of the chosen nation, the nation picker, links, login and join entries, back key. */
@RunWith(RobolectricTestRunner.class)
public class NoSessHomeTest {
    AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The app's start logged out (Splash takes the stored nation), then the logged-out main as LoginStep1 starts it. */
    Main_NoSessActivity openNoSessMain(String storedNation) {
        if (storedNation != null) Setting.set(app.context, "no_session_nationcode", storedNation);
        app.launch();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        app.start(new Intent(app.current, Main_NoSessActivity.class));
        return (Main_NoSessActivity) app.current;
    }

    ViewFlipperIndicator flipper() {
        return app.current.findViewById(R.id.flipper_banner);
    }

    /** Picks the nation named in the picker dialog. */
    void pick(String shownName) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (shownName.equals(items.getItem(i))) dialog.getListView().performItemClick(null, i, i);
        }
    }

    @Test
    public void bannersFollowThePickedNationFlipAndOpenTheirLink() {
        openNoSessMain(null);
        assertTrue(app.runUntil(() -> flipper().getChildCount() == 1, 10000)); // the default nation's banner

        app.current.findViewById(R.id.img_lang).performClick();
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        pick("Japan");
        assertTrue(app.runUntil(() -> flipper().getChildCount() == 2, 10000));
        assertEquals("JP", Setting.getString(app.context, "no_session_nationcode"));

        int shown = flipper().getDisplayedChild();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000)); // auto flip every 5 s
        assertEquals(1 - shown, flipper().getDisplayedChild());
        if (shown == 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        View banner = flipper().getCurrentView();
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 10, 0));
        Intent opened = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction()); // target _blank: the browser
        assertTrue(opened.getDataString().contains("index=top_banner"));
        assertTrue(opened.getDataString().contains("jp%2Fleague"));
    }
}

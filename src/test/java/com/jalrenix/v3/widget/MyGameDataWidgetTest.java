/*
 * The tests drive the home-screen widget the way a launcher would. Host replaces
 * AppWidgetManager's partial update so each RemoteViews is reapplied onto the placed widget's view
 * on the main looper. Robolectric only records startService calls, so run both advances that
 * looper and builds and starts each recorded widget service itself. Tests then read the widget's
 * TextViews and the resource ids of its images once run's condition holds. place must come after
 * loggedIn wherever a test needs the logged-in state.
 */
package com.jalrenix.v3.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.activity.Splash_Activity;
import com.jalrenix.v3.util.Setting;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The home-screen widget driven as the launcher drives it: placed, tapped, its services run as started. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyGameDataWidgetTest.Host.class)
public class MyGameDataWidgetTest {
    /** The launcher merges partial updates into the placed widget's views on its UI thread. */
    @Implements(AppWidgetManager.class)
    public static class Host extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int id, RemoteViews views) {
            // reapply changes the existing widget view in place rather than inflating a new one;
            // posting it means the change appears only when the main looper runs, which run does.
            new Handler(Looper.getMainLooper()).post(() -> views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id)));
        }
    }

    /**
     * Started services and activities are read from this application's shadow.
     */
    final Application ctx = RuntimeEnvironment.getApplication();
    @Rule
    public final AppDriver app = new AppDriver();
    Host host;
    View widget;
    /**
     * Every service run so to speak by hand, kept so a test can call onTaskRemoved on them later.
     */
    final List<Service> running = new ArrayList<>();
    /**
     * Short class names of widget services started, in start order, repeats kept, so a test can
     * count starts.
     */
    final List<String> started = new ArrayList<>();

    @Before
    public void start() throws Exception {
        host = Shadow.extract(AppWidgetManager.getInstance(app.context));
    }

    void loggedIn() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
    }

    void place() {
        // Creates a widget for the provider with this layout and keeps the view the host shows for
        // it.
        widget = host.getViewFor(host.createWidget(myGameDataWidgetProvider.class, R.layout.widget_game_data));
    }

    /** Runs the host's looper and starts each widget service the app starts, with the intent it was started with. */
    boolean run(BooleanSupplier done, long millis) throws Exception {
        // Each round advances the looper's clock by 100 ms and runs what is due, then sleeps 20 ms
        // of real time so network threads can progress. The deadline is wall-clock.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent s; (s = shadowOf(ctx).getNextStartedService()) != null; ) {
                // Services without a component or outside the widget package are taken off the
                // queue and never run.
                if (s.getComponent() == null || !s.getComponent().getClassName().startsWith("com.jalrenix.v3.widget.")) continue;
                started.add(s.getComponent().getShortClassName());
                // The service is created with the intent it was started with, then given one start
                // command with flags 0 and startId 1.
                running.add(Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s)
                        .create().startCommand(0, 1).get());
            }
            // The condition is checked after each round; false is returned if the deadline passes
            // first.
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    String text(int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    int image(int id) {
        // Robolectric records which resource a drawable came from, so icons and animation frames
        // are compared by resource id.
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void refreshShowsTheCardsDataPinAndClassIcon() throws Exception {
        loggedIn();
        place();
        // Before any refresh the placed widget shows a dash.
        assertEquals("-", text(R.id.txt_game_rating));
        widget.findViewById(R.id.widget_button_refresh).performClick();
        // Rating, PIN and class icon arrive separately, so the wait needs all three.
        assertTrue(run(() -> !text(R.id.txt_game_rating).equals("-") && text(R.id.txt_pinnember).length() > 0
                && ((ImageView) widget.findViewById(R.id.img_class)).getDrawable() != null, 30000));
        assertEquals("10.07", text(R.id.txt_game_rating));
        assertEquals("23.17", text(R.id.txt_game_ppd));
        assertEquals("2.30", text(R.id.txt_game_mpr));
        assertEquals("648", text(R.id.txt_game_countup));
        assertEquals("10.07", Setting.getString(app.context, "widget_card_rating"));
        // The rating icon expected for a rating of 10.07.
        assertEquals(R.drawable.widget_rating_5, image(R.id.img_rating));
        assertEquals(View.GONE, widget.findViewById(R.id.widget_button_login).getVisibility());
        assertTrue(text(R.id.txt_pinnember).matches("\\d{6}"));
        // The timer text is the reminder label, one or more spaces, then m:ss with 0 to 2 minutes.
        assertTrue(run(() -> text(R.id.txt_pin_timer).matches(app.context.getString(R.string.smartlogin_remind_time) + " +[0-2]:\\d\\d"), 10000));
        assertEquals(24, ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.img_class)).getDrawable()).getBitmap().getWidth());
        // When loading ends the refresh icon is back on its first frame.
        assertEquals(R.drawable.widget_refresh_0, image(R.id.widget_button_refresh));
    }

    /** The host collects garbage while the class icon downloads: the icon still arrives. */
    @Test
    public void classIconArrivesThroughAGarbageCollection() throws Exception {
        loggedIn();
        place();
        widget.findViewById(R.id.widget_button_refresh).performClick();
        assertTrue(run(() -> {
            // A garbage collection runs in every round of the wait, so at least one happens while
            // the icon downloads.
            System.gc();
            return ((ImageView) widget.findViewById(R.id.img_class)).getDrawable() != null;
        }, 30000));
    }

    @Test
    public void loggedOutShowsDashesAndTheLoginButtonOpensTheApp() {
        // No account is stored here, so the widget is placed in the logged-out state.
        place();
        for (int id : new int[] {R.id.txt_game_rating, R.id.txt_game_ppd, R.id.txt_game_mpr, R.id.txt_game_countup}) {
            assertEquals("-", text(id));
        }
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_button_login).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.txt_pinnember).getVisibility());
        widget.findViewById(R.id.widget_button_login).performClick();
        assertEquals(Splash_Activity.class.getName(), shadowOf(ctx).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAnswerTheTurningIconStopsAfterTheTimeout() throws Exception {
        loggedIn();
        place();
        // The server no longer answers, so the refresh can only end by timing out.
        app.server.stop();
        widget.findViewById(R.id.widget_button_refresh).performClick();
        Set<Integer> frames = new HashSet<>();
        // add is true only for a frame not seen before; the wait ends once a new frame makes four
        // distinct ones, proving the icon turns.
        assertTrue(run(() -> frames.add(image(R.id.widget_button_refresh)) && frames.size() >= 4, 5000));
        widget.findViewById(R.id.widget_button_refresh).performClick(); // dropped while the icon turns
        // The static flag drops once the rotation service stops.
        assertTrue(run(() -> !WidgetRefreshIconService.isRotationActive, 30000));
        assertEquals(R.drawable.widget_refresh_0, image(R.id.widget_button_refresh));
        // Exactly one start of the refresh service shows the second tap started nothing new.
        assertEquals(1, started.stream().filter(".widget.updateWidgetService"::equals).count());
        // With no answer, the data service never starts.
        assertFalse(started.contains(".widget.myGameDataWidgetService"));
        assertEquals("-", text(R.id.txt_game_rating));
    }

    @Test
    public void thePinCountsDownToItsExpiryThenAsksForARefresh() throws Exception {
        // Set before login so the first PIN issued lives 6 s.
        app.server.pinTtl = 6000;
        loggedIn();
        place();
        String expired = app.context.getString(R.string.widget_refresh_btn);
        // The countdown shows between 0:01 and 0:06 left.
        assertTrue(run(() -> text(R.id.txt_pinnember).matches("\\d{6}") && text(R.id.txt_pin_timer).matches(".* 0:0[1-6]"), 10000));
        assertTrue(run(() -> text(R.id.txt_pin_timer).equals(expired), 15000));
        // An expired PIN is cleared from the widget.
        assertEquals("", text(R.id.txt_pinnember));
        // a new PIN; removing the app's task ends its countdown too
        app.server.pinTtl = 180_000;
        // An explicit update broadcast to the provider asks for a fresh PIN, now valid for three
        // minutes.
        app.context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app.context, myGameDataWidgetProvider.class));
        // A fresh three-minute PIN first reads 2:xx.
        assertTrue(run(() -> text(R.id.txt_pinnember).matches("\\d{6}") && text(R.id.txt_pin_timer).matches(".* 2:\\d\\d"), 10000));
        run(() -> false, 2000); // the services the update started have settled before the task goes
        // Every service built in this test gets the call, including ones started for the first
        // PIN.
        for (Service s : running) s.onTaskRemoved(new Intent());
        assertTrue(run(() -> text(R.id.txt_pin_timer).equals(expired), 5000));
        assertEquals("", text(R.id.txt_pinnember));
        // The PIN timer service's flag is off once the task is removed.
        assertFalse(WidgetRefreshBarcodeTimerService.isRotationActive);
    }

    @Test
    public void theAppEntryAsksForMyScore() { // from the app's start on: PlayDataChartTest
        loggedIn();
        place();
        // The app entry starts the splash screen with go_my_score set.
        widget.findViewById(R.id.img_go_app).performClick();
        Intent entry = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Splash_Activity.class.getName(), entry.getComponent().getClassName());
        assertTrue(entry.getBooleanExtra("go_my_score", false));
    }
}

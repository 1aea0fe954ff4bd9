/*
 * Tests the shop event list an app link opens on the main screen: ordering by distance, the type
 * segments, keyword search, pull to refresh, the detail, schedule and position screens, the
 * fallback to a default location, and the disconnect screen on failure. start resets the shared
 * dialog flag, grants location permissions, logs an account in and sends the location_service
 * link, so every test begins with the list in place. listShows waits until the list holds exactly
 * the given titles; opened clicks a view and takes the intent it started without running that
 * activity.
 */
package com.jalrenix.v3.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.activity.Disconnect_Activity;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.referral.ReferralActivity;
import com.jalrenix.v3.util.net.web.WebView_Activity;
import com.jalrenix.v3.util.ui.PhoenixSchemeUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.ShopRows;

/** Shop events: by location or the default location, type, keyword, refresh, detail/schedule pages, position screen, failure. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the lists show all their rows
public class ShopEventTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Set in start and used by every helper; tests reset app.current back to it after other
     * screens.
     */
    Main_Activity main;

    @Before
    public void start() throws Exception {
        // a new app process: no dialog of an earlier test counts as shown
        ReflectionHelpers.setStaticField(DialogUtil.class, "isDisplay", false);
        // Both location permissions are granted up front so the screen goes on to ask for a
        // position rather than for permission.
        shadowOf((Application) app.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        main = (Main_Activity) app.current;
        // the link an app page opens for the shop events
        PhoenixSchemeUtil.initSchemeProcess(main, app.context, "phoenix://changeview?view=location_service");
        // The link changes the view through the looper, so the list exists only after the looper
        // runs.
        assertTrue(app.runUntil(() -> main.findViewById(R.id.listview_shop_event) != null, 5000));
    }

    ListView list() {
        return ((PullToRefreshListView) main.findViewById(R.id.listview_shop_event)).getRefreshableView();
    }

    boolean listShows(String... titles) {
        boolean ok = app.runUntil(() -> {
            List<String> t = app.texts();
            // Header and footer rows are subtracted so only event rows count; the exact count
            // makes an extra or left-over event fail the check.
            if (list().getAdapter().getCount() - list().getHeaderViewsCount() - list().getFooterViewsCount() != titles.length) return false;
            for (String s : titles) if (!t.contains(s)) return false;
            return true;
        }, 10000);
        // On a timeout the count and texts are printed for the failure report.
        if (!ok) System.out.println("SHOWN " + list().getAdapter().getCount() + " " + app.texts());
        return ok;
    }

    Intent opened(int id) {
        main.findViewById(id).performClick();
        // getNextStartedActivity takes the intent from the shadow's record of started activities
        // without starting it.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eventsByDistanceTypeKeywordRefreshPagesAndPosition() {
        app.giveLocation(37.5665, 126.978); // at shop 101
        assertTrue(listShows("Friday 501 Cup", "Happy hour"));
        // The order of the collected texts stands for the list's order here.
        assertTrue(app.texts().indexOf("Friday 501 Cup") < app.texts().indexOf("Happy hour")); // nearest first
        main.findViewById(R.id.view_seg2).performClick(); // tournaments
        assertTrue(listShows("Friday 501 Cup"));
        main.findViewById(R.id.view_seg3).performClick(); // events
        assertTrue(listShows("Happy hour"));
        main.findViewById(R.id.view_seg1).performClick(); // all
        assertTrue(listShows("Friday 501 Cup", "Happy hour"));
        main.findViewById(R.id.btn_right).performClick();
        EditText search = main.findViewById(R.id.edit_search);
        search.setText("friday");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(listShows("Friday 501 Cup"));
        search.setText("zzz");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(listShows()); // nothing matches: the earlier events go
        main.findViewById(R.id.img_close).performClick();
        assertTrue(listShows("Friday 501 Cup", "Happy hour"));

        // Position getHeaderViewsCount is the first event row, the nearest event, whose detail
        // page carries value=1.
        list().performItemClick(null, list().getHeaderViewsCount(), 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebView_Activity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("web_url").contains("index=shopevent_detail") && detail.getStringExtra("web_url").contains("value=1"));
        assertTrue(opened(R.id.img_schedule).getStringExtra("web_url").contains("index=shopevent_schedule"));

        Intent position = opened(R.id.img_map);
        assertEquals(Activity_Shop_Event_Setting_Position.class.getName(), position.getComponent().getClassName());
        // The position screen is started for real so its button can be tapped and its result read.
        Activity screen = app.start(position);
        screen.findViewById(R.id.btn_complete).performClick(); // the map host's camera stays where it was put
        assertTrue(screen.isFinishing());
        Intent answer = shadowOf(screen).getResultIntent();
        // With no camera move the result keeps the starting latitude, the one given above.
        assertEquals(37.5665, answer.getDoubleExtra("shop_event_latitude", 0), 1e-9);
        app.current = main;
        // receiveResult hands the result to the main screen as if the position screen had returned
        // it, here with a point nearer the other shop.
        shadowOf(main).receiveResult(position, shadowOf(screen).getResultCode(),
                new Intent().putExtra("shop_event_latitude", 37.57).putExtra("shop_event_longitude", 126.982)); // moved to shop 102
        // From the new point the order of the two events flips.
        assertTrue(app.runUntil(() -> app.texts().indexOf("Happy hour") < app.texts().indexOf("Friday 501 Cup"), 10000));

        ShopRows.endEvent(app.server, 2); // pull to refresh shows the server's list again
        PullToRefreshListView pull = main.findViewById(R.id.listview_shop_event);
        long t = SystemClock.uptimeMillis();
        // The finger goes down near the list's top and moves 190 then 490 pixels down before
        // lifting, a pull long enough to refresh the list.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, 100, 500, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500, 0));
        // Only one event is left after the refresh, since the other was ended on the server.
        assertTrue(listShows("Friday 501 Cup"));
    }

    @Test
    public void defaultLocationWithoutFixThenPositionScreen() {
        // With no location given there is no fix, so the screen falls back to a dialog whose
        // positive button opens the position screen at the default location.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 15000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.runUntilShown(Activity_Shop_Event_Setting_Position.class, 10000));
        assertEquals(37.5665, app.current.getIntent().getDoubleExtra("shop_event_latitude", 0), 1e-9); // alice's last check-in shop
        app.current = main;
        assertTrue(listShows("Friday 501 Cup", "Happy hour"));
    }

    @Test
    public void eventsAndInvitationOpenFromAPageOnAnotherTab() {
        app.giveLocation(37.5665, 126.978);
        assertTrue(listShows("Friday 501 Cup", "Happy hour"));
        main.onBackPressed(); // closes the events the home tab opened
        // Waits until the list has left the view tree.
        assertTrue(app.runUntil(() -> main.findViewById(R.id.listview_shop_event) == null, 5000));
        main.customBottomNavigationView.setSelectedItemId(R.id.action_3); // the ranking tab
        // The always-false condition only runs the looper for half a second so the tab switch
        // settles.
        app.runUntil(() -> false, 500);
        // The same link sent from another tab must bring the events back.
        PhoenixSchemeUtil.initSchemeProcess(main, app.context, "phoenix://changeview?view=location_service");
        assertTrue(app.runUntil(() -> main.findViewById(R.id.listview_shop_event) != null, 5000));
        PhoenixSchemeUtil.initSchemeProcess(main, app.context, "phoenix://changeview?view=invite_referral");
        // runUntilStarted watches the started intents for the referral screen rather than waiting
        // for it to show.
        assertNotNull(app.runUntilStarted(i -> i.getComponent().getClassName().equals(ReferralActivity.class.getName()), 5000));
    }

    @Test
    public void failedAnswerOpensDisconnect() {
        // With the server stopped the first event fetch fails, and the app answers with the
        // disconnect screen.
        app.server.stop();
        app.giveLocation(37.5665, 126.978);
        assertTrue(app.runUntilShown(Disconnect_Activity.class, 10000));
    }
}

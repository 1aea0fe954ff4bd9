/*
 * Drives the PlayNavi tab through AppDriver under Robolectric. Before each test, an account is
 * stored, the app is launched to Main_Activity, the second bottom item is clicked, and the driver
 * waits until the tab's data shows "Bobby". The tests then read the shop and player texts, toggle
 * the ON/OFF display label against the server, and check which web pages the shop row and the
 * setting button start.
 */
package com.jalrenix.v3.playnavi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PlayNavi tab: home and visited shops with the players there, the on/off display switch, the shop and setting pages. */
@RunWith(RobolectricTestRunner.class)
public class PlayNaviTest {
    /**
     * The rule gives each test its own driver: app.current is the screen on top, and app.server is
     * the server whose state the tests change and read.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Looked up once in openTab; every test clicks and reads this same view.
     */
    TextView onOff;

    @Before
    public void openTab() throws Exception {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        app.current.findViewById(R.id.action_2).performClick();
        // "Bobby" appearing marks the end of loading, so later assertions see filled rows.
        assertTrue(app.runUntil(() -> app.texts().contains("Bobby"), 10000));
        onOff = app.current.findViewById(R.id.tv_where_are_you_on_off);
    }

    @Test
    public void showsHomeShopPlayersAndSwitchesDisplayOff() {
        assertTrue(app.texts().containsAll(java.util.List.of("Bullseye Bar", "1 Main St, Springfield", "AliceB", "AliceA", "Triple Cafe")));
        assertEquals("ON", onOff.getText().toString());
        onOff.performClick();
        // The label flips only after the server answers, so the test polls for up to 10 s instead
        // of checking right after the click.
        assertTrue(app.runUntil(() -> "OFF".contentEquals(onOff.getText()), 10000));
        onOff.performClick();
        assertTrue(app.runUntil(() -> "ON".contentEquals(onOff.getText()), 10000));
    }

    @Test
    public void refusedSwitchKeepsDisplay() throws Exception {
        app.endSession();
        onOff.performClick();
        // A condition that never holds just runs the app for 1.5 s, so the refused answer has time
        // to arrive before the label is checked.
        app.runUntil(() -> false, 1500);
        assertEquals("ON", onOff.getText().toString());
    }

    @Test
    public void shopAndSettingOpenTheirPages() {
        assertTrue(app.tap("Bullseye Bar"));
        // getNextStartedActivity pops the latest intent started from the screen; the shop row's
        // URL carries that shop's value 101.
        Intent page = shadowOf(app.current).getNextStartedActivity();
        assertTrue(page.getStringExtra("web_url"), page.getStringExtra("web_url").contains("index=showshop&value=101"));
        app.current.findViewById(R.id.btn_setting).performClick();
        page = shadowOf(app.current).getNextStartedActivity();
        assertTrue(page.getStringExtra("web_url"), page.getStringExtra("web_url").contains("index=setshop"));
    }
}

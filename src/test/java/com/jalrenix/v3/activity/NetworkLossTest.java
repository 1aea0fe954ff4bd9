/*
 * Feeds Main connectivity broadcasts while the shadow ConnectivityManager reports online, then
 * offline, then online again. Only the offline broadcast may open Disconnect_Activity, whose
 * refresh button leaves it open while offline and finishes it once a network is active.
 */
package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

/** The host reports a connectivity change: on loss the app shows Disconnect_Activity until the network is back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLossTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        // Clears user data kept from any earlier test before this one logs in.
        UserInfo.clearData();
    }

    @Test
    public void networkLossShowsTheDisconnectScreen() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 15000));
        ShadowConnectivityManager connectivity = shadowOf(app.context.getSystemService(ConnectivityManager.class));
        // Kept to restore the connection later; setting null makes getActiveNetworkInfo report no
        // network.
        NetworkInfo online = app.context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();

        app.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // still online: nothing opens
        // This wait must time out: a broadcast while online opens nothing within 1000.
        assertFalse(app.runUntilShown(Disconnect_Activity.class, 1000));

        connectivity.setActiveNetworkInfo(null);
        app.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(app.runUntilShown(Disconnect_Activity.class, 3000));
        assertEquals(app.context.getString(R.string.widget_refresh_btn), ((TextView) app.current.findViewById(R.id.txt_refresh)).getText().toString());
        app.current.findViewById(R.id.txt_refresh).performClick(); // still offline: it stays
        assertFalse(app.current.isFinishing());

        connectivity.setActiveNetworkInfo(online);
        // No broadcast precedes this click, so refresh itself reads the active network and
        // finishes once it is back.
        app.current.findViewById(R.id.txt_refresh).performClick();
        assertTrue(app.current.isFinishing());
    }
}

package com.jalrenix.v3.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.MapHost;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.activity.login.Login_Activity;
import com.jalrenix.v3.util.dao.MachineInfo;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Shop search without login: the shops of the visible map region as markers, their info window and page. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopNoSessionTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        shadowOf((Application) app.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void shopsOfTheVisibleRegionWithMachinesAndPage() {
        // the machine list as an earlier sync (Tutorial_Activity / Main_Activity) leaves it in the SQLite list
        MachineInfo.setMachineData(app.context, ApiManager.getMachineResourceWithoutSession(app.context));
        app.launch();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        app.start(new Intent(app.context, Login_Activity.class)).findViewById(R.id.txt_show_search_shop).performClick();
        assertTrue(app.runUntilShown(SearchShopNoSessionActivity.class, 5000));
        SearchShopNoSessionActivity screen = (SearchShopNoSessionActivity) app.current;

        MapHost host = new MapHost();
        screen.onMapReady(host.map());
        // the user moves the map over the first two shops
        host.show(37.5675, 126.98, 0.008);
        screen.onCameraMove();
        assertTrue(app.runUntil(() -> host.markers.size() == 2, 10000));
        assertTrue(host.markers.containsKey("Bullseye Bar") && host.markers.containsKey("Triple Cafe"));

        Marker bullseye = new Marker(host.markers.get("Bullseye Bar"));
        View window = host.infoWindow.getInfoWindow(bullseye);
        assertEquals("Bullseye Bar", ((TextView) window.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("1 Main St, Springfield", ((TextView) window.findViewById(R.id.txt_address)).getText().toString());
        LinearLayout machines = window.findViewById(R.id.layout_machine);
        int shown = 0;
        for (int i = 0; i < machines.getChildCount(); i++) if (machines.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertEquals(2, shown); // alpha and beta

        host.infoClick.onInfoWindowClick(bullseye);
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        String url = app.current.getIntent().getStringExtra("web_url");
        assertTrue(url, url.contains("index=showshop") && url.contains("value=101"));
    }

    /** GPS on: the map waits for the device's fix and shows the shops around it, without the GPS failure dialog. */
    @Test
    public void fixCentresTheMapOnTheShopsAround() {
        MachineInfo.setMachineData(app.context, ApiManager.getMachineResourceWithoutSession(app.context));
        app.giveLocation(0, 0); // GPS and network on, no fix for the screen yet
        app.start(new Intent(app.context, Login_Activity.class)).findViewById(R.id.txt_show_search_shop).performClick();
        assertTrue(app.runUntilShown(SearchShopNoSessionActivity.class, 5000));
        SearchShopNoSessionActivity screen = (SearchShopNoSessionActivity) app.current;
        MapHost host = new MapHost();
        screen.onMapReady(host.map());
        app.giveLocation(37.5675, 126.98);
        // the fix ends the wait: the loading dialog closes and no failure dialog follows
        assertTrue(app.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        // the map moves to the fix
        host.show(37.5675, 126.98, 0.008);
        screen.onCameraMove();
        assertTrue(app.runUntil(() -> host.markers.size() == 2, 10000));
        assertTrue(screen.findViewById(R.id.btn_position).isActivated());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Drives the shop tab of Main_Activity. Before each test, two static flags are reset, location
 * permissions are granted and an account is stored. openShopTab selects the fourth bottom item and
 * can give a location fix. The tests search through the editor action, filter by tag, page by
 * scrolling, and switch between the list and the map, where MapHost supplies the map's answers.
 * ok() accepts the default-location and network-failure dialogs. The machine filter is stored
 * through DBHelper and applied after the tab resumes.
 */
package com.jalrenix.v3.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.MapHost;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.shop.activity.Activity_Shop_Machine_Conditions_;
import com.jalrenix.v3.shop.map.ShopMapFragment;
import com.jalrenix.v3.util.dao.DBHelper;
import com.jalrenix.v3.util.net.web.WebView_Activity;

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

/** The shop tab: list by location, keyword, category, paging, empty result, retry, shop page, map switch, machine filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp") // tall enough for all rows of the placeholder row layout
public class ShopTabTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        // a new app process: no dialog of an earlier test counts as shown
        ReflectionHelpers.setStaticField(DialogUtil.class, "isDisplay", false);
        // This static field keeps its value between tests, so it is reset to false here.
        Container_Shop_.is_defalut = false;
        // Granted before launch so the tab's location access is allowed.
        shadowOf((Application) app.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.storeAccount("alice", "alice-pass");
    }

    /** Opens the shop tab (4th bottom item) and gives the location host's fix near the first shops. */
    View openShopTab(boolean fix) {
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        ((BottomNavigationView) app.current.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_4);
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.et_search_shop) != null, 5000));
        // Without a fix, the tab has no position; the default-location and retry tests rely on
        // that.
        if (fix) app.giveLocation(37.5665, 126.978);
        return app.current.findViewById(R.id.et_search_shop);
    }

    boolean shows(String text) {
        // Polls the visible texts for up to 10 s; on timeout it prints them to help locate the
        // failure.
        boolean ok = app.runUntil(() -> app.texts().contains(text), 10000);
        if (!ok) System.out.println("SHOWN " + app.texts());
        return ok;
    }

    /** Waits for the app's dialog with this message and taps its OK button. */
    void ok(int message) {
        // All three checks are needed: the latest dialog must be an AlertDialog, be showing, and
        // carry this string resource as its message.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && app.context.getString(message).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()), 15000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    void search(String keyword) {
        EditText et = app.current.findViewById(R.id.et_search_shop);
        et.setText(keyword);
        // IME_ACTION_DONE starts the search as the keyboard's done key would; an empty keyword
        // brings back the whole list.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void listByLocationKeywordCategoryAndShopPage() {
        openShopTab(true);
        assertTrue(shows("Far Darts"));
        List<String> texts = app.texts();
        assertTrue(texts.contains("Shops with events"));
        assertTrue(texts.contains("Bullseye Bar") && texts.contains("Triple Cafe") && texts.contains("All") && texts.contains("Bar"));

        search("oak ave");
        // The "oak ave" keyword keeps Triple Cafe, whose address is 9 Oak Ave, and drops Far Darts
        // and Bullseye Bar.
        assertTrue(app.runUntil(() -> !app.texts().contains("Far Darts"), 10000));
        assertTrue(app.texts().contains("Triple Cafe"));
        assertFalse(app.texts().contains("Bullseye Bar"));

        search("");
        assertTrue(app.runUntil(() -> app.texts().containsAll(List.of("Bullseye Bar", "Triple Cafe", "Far Darts")), 10000)); // the whole list again
        RecyclerView tags = app.current.findViewById(R.id.rv_tag);
        // Choosing the tag at adapter position 1 leaves Far Darts and drops Triple Cafe.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Bar"
        assertTrue(app.runUntil(() -> app.texts().contains("Far Darts") && !app.texts().contains("Triple Cafe"), 10000));

        RecyclerView list = app.current.findViewById(R.id.rv_shop_list);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick(); // Far Darts
        assertTrue(app.runUntilShown(WebView_Activity.class, 10000));
        String url = app.current.getIntent().getStringExtra("web_url");
        // The shop page URL carries Far Darts' value, 103.
        assertTrue(url, url.contains("index=showshop") && url.contains("103"));
    }

    @Test
    public void mapOfNearbyShopsAndListSwitch() {
        openShopTab(true);
        assertTrue(shows("Far Darts"));
        Main_Activity main = (Main_Activity) app.current;
        main.findViewById(R.id.btn_search).performClick();
        // btn_search toggles the container between shop1, the list, and shop2, the map.
        Container_Shop_ container = (Container_Shop_) main.getSupportFragmentManager().findFragmentByTag(Main_Activity.TAB_SHOP_TAG);
        assertTrue(app.runUntil(() -> container.shop2.isVisible(), 5000));

        MapHost host = new MapHost(); // Google Maps cannot render here: the host's answers are given
        ShopMapFragment map = (ShopMapFragment) container.shop2;
        map.onMapReady(host.map());
        host.show(37.5675, 126.98, 0.008); // the user pans over the first two shops
        map.onCameraIdle();
        // With centre 37.5675, 126.98 and span 0.008, only the first two shops fall inside the
        // region.
        assertTrue(app.runUntil(() -> host.markers.size() == 2, 10000));
        assertTrue(host.markers.containsKey("Bullseye Bar") && host.markers.containsKey("Triple Cafe"));
        // A Marker is built around the host's stored marker so the info window adapter can be
        // asked for its view.
        Marker cafe = new Marker(host.markers.get("Triple Cafe"));
        View window = host.infoWindow.getInfoWindow(cafe);
        assertEquals("9 Oak Ave, Springfield", ((TextView) window.findViewById(R.id.txt_address)).getText().toString());
        host.infoClick.onInfoWindowClick(cafe);
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("value=102"));

        // runUntilShown moved app.current to the web page, so it is pointed back at the main
        // screen.
        app.current = main;
        main.findViewById(R.id.btn_search).performClick();
        assertTrue(app.runUntil(() -> container.shop1.isVisible(), 5000));
    }

    @Test
    public void defaultLocationWhenNoFixAndEmptyResult() {
        openShopTab(false);
        // With no fix yet, the search ends in the GPS-failure dialog.
        search("bar"); // before any position: nothing to search around yet
        ok(R.string.dialog_gps_connect_fail_default_msg);
        assertTrue(shows("Bullseye Bar")); // alice's last check-in shop is the default location
        search("no such shop");
        // A search with no result shows layout_no_search instead of rows.
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.layout_no_search).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void pagingByScrolling() {
        // Forty copies of shop 101 make the list longer than one page, so more than 30 rows load
        // first.
        ShopRows.addCopies(app.server, 101, 40);
        openShopTab(true);
        RecyclerView list = app.current.findViewById(R.id.rv_shop_list);
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() > 30, 10000));
        int first = list.getAdapter().getItemCount();
        // Scrolling far past the end reaches the last row and loads the next page, so the count
        // must grow beyond first.
        list.scrollBy(0, 100000); // to the end
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() > first, 10000));
    }

    @Test
    public void failedSearchOffersRetry() throws Exception {
        openShopTab(false);
        // The port is saved before pausing so the server can come back where the app expects it.
        int port = app.server.getPort();
        ShopRows.pause(app.server);
        // The fix starts a search while the server is paused, which leads to the network-failure
        // dialog.
        app.giveLocation(37.5665, 126.978);
        com.sun.net.httpserver.HttpServer again = null;
        try {
            ok(R.string.dialog_network_connect_fail_msg);
            again = ShopRows.resume(app.server, port);
            // Far Darts appearing shows that the list loaded after the server came back.
            assertTrue(shows("Far Darts"));
        } finally {
            // Stopping in finally closes the resumed server even when an assertion fails.
            if (again != null) again.stop(0);
        }
    }

    @Test
    public void machineFilterIsStoredAndSent() {
        openShopTab(true);
        assertTrue(shows("Far Darts"));
        app.current.findViewById(R.id.btn_condition).performClick();
        Main_Activity main = (Main_Activity) app.current;
        assertTrue(app.runUntilShown(Activity_Shop_Machine_Conditions_.class, 5000));
        ListView machines = app.current.findViewById(R.id.listview);
        // Turning off the first machine stores the new filter at once; it reads back as "4,8"
        // before the screen is even left.
        machines.performItemClick(machines.getChildAt(0), 0, 0); // "Alpha" off
        try (DBHelper db = new DBHelper(app.context)) {
            assertEquals("4,8", db.getMachineFilter());
        }
        app.current.findViewById(R.id.btn_right).performClick();
        app.current = main;
        // Pausing and then calling Activity's performResume through reflection replays the host
        // returning to the shop tab. The reload applies the stored filter, which drops Far Darts.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // the host pauses and resumes the shop tab
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        assertTrue(app.runUntil(() -> app.texts().contains("Triple Cafe") && !app.texts().contains("Far Darts"), 10000));
    }
}

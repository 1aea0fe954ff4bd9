package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.login.Login_Activity;
import com.jalrenix.v3.constant.Const_SP;
import com.jalrenix.v3.shop.activity.SearchShopNoSessionActivity;
import com.jalrenix.v3.util.dao.MachineInfo;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tutorial and the quick guide, started with the extras their screen reads (nothing in the code starts them):
 * asset pages with filled slots, phoenix:// links, the machine list fetched without a session.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Set by open and read by web and follow. It is null until open runs.
     */
    Tutorial_Activity tutorial;

    void open(String page, boolean first) {
        // tutorial_isfirst is passed as the string "true" or "false", not as a boolean extra.
        tutorial = (Tutorial_Activity) app.start(new Intent(app.context, Tutorial_Activity.class)
                .putExtra("tutorial_url", page).putExtra("tutorial_base_url", Const_SP.URL_GUIDE_BASE_KEY)
                .putExtra("tutorial_isfirst", String.valueOf(first)));
    }

    WebView web() {
        return tutorial.findViewById(R.id.wView);
    }

    /** The page follows a link as the WebView does when it is tapped; returns the app's screen it opens. */
    Intent follow(String link) {
        while (shadowOf(tutorial).getNextStartedActivity() != null) ;
        // The loop above drains earlier starts, so the intent read next belongs to this link. The
        // client is called directly, the same path a tap takes.
        shadowOf(web()).getWebViewClient().shouldOverrideUrlLoading(web(), link);
        Intent opened = shadowOf(tutorial).getNextStartedActivity();
        // No start at all, or a start without a component, both count as nothing opened and give
        // null.
        return opened == null || opened.getComponent() == null ? null : opened;
    }

    /** The exit question is the dialog shown. */
    static boolean exitAsked() {
        Dialog shown = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed is treated the same as no dialog.
        TextView text = shown == null || !shown.isShowing() ? null : shown.findViewById(R.id.txt_content);
        // The whole content text must equal the Korean exit question; a partial match does not
        // count.
        return text != null && "앱을 종료하시겠습니까?".equals(text.getText().toString());
    }

    @Test
    public void tutorialShowsItsTextsStoresMachinesAndLogsIn() {
        open(Const_SP.URL_TUTORIAL_KEY, true);
        // The page is loaded as data with a base URL, so its filled HTML can be searched. Any
        // leftover %s would mean a slot was not filled.
        String page = shadowOf(web()).getLastLoadDataWithBaseURL().data;
        assertFalse(page.contains("%s"));
        assertTrue(page.contains("<h2>앱 사용 안내</h2>"));
        assertTrue(page.contains("<a href=\"phoenix://searchshop\">매장 찾기</a>"));
        assertTrue(page.contains("<a href=\"phoenix://login\">시작하기</a>"));
        // The machine list is fetched without a session and stays null until the answer is stored.
        // get(2) is the third entry, Gamma.
        assertTrue(app.runUntil(() -> MachineInfo.getMachineList(app.context) != null, 10000));
        assertEquals("Gamma", MachineInfo.getMachineList(app.context).get(2).display_name);

        assertEquals(Login_Activity.class.getName(), follow("phoenix://login").getComponent().getClassName());
        // Opening the login screen from the link also finishes the tutorial.
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void quickGuideOpensGameGuideAndItemShopAndBackLeaves() {
        open(Const_SP.URL_QUICK_GUIDE_KEY, false);
        String page = shadowOf(web()).getLastLoadDataWithBaseURL().data;
        assertFalse(page.contains("%s"));
        // A resource string appearing in the page shows that its slots were filled from the app's
        // resources.
        assertTrue(page.contains(tutorial.getString(R.string.app_guide_text10)));
        for (String index : new String[] {"gameguide", "itemshop"}) {
            Intent opened = follow("phoenix://" + index);
            assertEquals(WebView_Activity.class.getName(), opened.getComponent().getClassName());
            assertTrue(opened.getStringExtra("web_url").contains("index=" + index));
        }
        tutorial.onBackPressed();
        // This is not a first run, so back leaves without asking the exit question.
        assertFalse(exitAsked());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void shopSearchNeedsTheLocationPermission() {
        open(Const_SP.URL_TUTORIAL_KEY, true);
        // Without ACCESS_FINE_LOCATION granted, the link starts nothing that has a component.
        assertNull(follow("phoenix://searchshop")); // no location permission yet: nothing opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The GPS provider is enabled as well as the permission granted, before the second try.
        shadowOf((LocationManager) app.context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(SearchShopNoSessionActivity.class.getName(), follow("phoenix://searchshop").getComponent().getClassName());
    }

    @Test
    public void firstTutorialAsksBeforeExitAndItsExitLinkCloses() {
        open(Const_SP.URL_TUTORIAL_KEY, true);
        tutorial.onBackPressed();
        assertTrue(exitAsked());
        // Cancel dismisses the question and keeps the tutorial open, as the next two checks
        // confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(exitAsked());
        assertFalse(tutorial.isFinishing());
        assertNull(follow("phoenix://exit"));
        assertTrue(tutorial.isFinishing());
    }
}

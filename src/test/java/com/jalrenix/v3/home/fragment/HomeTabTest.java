/*
 * Drives the home tab against the test server: swiping and turning cards, tapping card faces and
 * the empty slot, the banner, notices, my-services rows and news, each expected to open a web page
 * or chart with a given URL or extra. Each test logs an account in through Cards.home, acts on
 * views, then waits for the next screen. opened and the resets of app.current point the driver
 * back at the main screen between steps. post sends raw API calls, which the notice test uses
 * before the app logs in.
 */
package com.jalrenix.v3.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's card swiper, notices, my services and news. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void swipeToNextCardThenTurnItAndOpenItsChart() {
        Card_Swiper_View swiper = Cards.home(app, "alice", "alice-pass");
        assertEquals("AliceA", Cards.front(swiper).card_info.name);
        assertEquals("11", UserInfo.getCSeq(app.context));

        // The finger starts at 90% of the width and ends 30% past the left edge, a leftward drag
        // of 1.2 widths split into 20 moves of 0.06 width each.
        Cards.drag(app, swiper, swiper.getWidth() * 0.9f, -swiper.getWidth() * 0.3f, 50);
        Card_Inner_Views front = Cards.front(swiper);
        assertEquals("AliceB", front.card_info.name);
        // The swipe changes the stored card number from 11 to 12 and the widget's stored card
        // name, so the new front card becomes the selected one.
        assertEquals("12", UserInfo.getCSeq(app.context));
        assertEquals("AliceB", Setting.getString(app.context, "widget_card_name"));
        assertEquals(1, front.stat); // its back face, with no back image of its own

        Cards.tap(swiper, front.imv_turn_card, 0);
        // stat 3 with the bottom area visible is the same condition Cards.home waits for on the
        // data face.
        assertTrue(app.drawUntil(swiper, () -> front.stat == 3 && front.main_card_bottom.getVisibility() == View.VISIBLE, 5000));
        int[] at = new int[2];
        swiper.getLocationOnScreen(at);
        // x is a quarter of the card's width and y five pixels below the swiper's top on screen,
        // so the tap lands in the left half; the chart opens on its rating tab.
        Cards.tapAt(swiper, front.card.getWidth() / 4f, at[1] + 5); // the data face's left half
        assertTrue(app.runUntilShown(Activity_Home_PlayData_Chart.class, 5000));
        assertEquals(Activity_Home_PlayData_Chart.TAB_RATING, app.current.getIntent().getIntExtra("TYPE", -1));
    }

    @Test
    public void bannerBackFaceAndEmptySlotOpenTheirPages() {
        Card_Swiper_View swiper = Cards.home(app, "alice", "alice-pass");
        Activity main = app.current;
        ViewGroup banners = main.findViewById(R.id.flipper_banner);
        assertEquals(1, banners.getChildCount()); // the US banner
        banners.getChildAt(0).performClick();
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("index=top_banner"));
        // Points the driver's current activity back at the main screen so the next lookups and
        // waits start from it.
        app.current = main;

        Cards.drag(app, swiper, swiper.getWidth() * 0.9f, -swiper.getWidth() * 0.3f, 50);
        Card_Inner_Views front = Cards.front(swiper);
        // con_itemshop_visit_parent sits inside card_loss_view1, so that view's y is passed as the
        // parent offset that Cards.tap adds to the target's own y.
        Cards.tap(swiper, front.con_itemshop_visit_parent, front.card_loss_view1.getY());
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("itemshop"));
        app.current = main;

        Cards.drag(app, swiper, swiper.getWidth() * 0.9f, -swiper.getWidth() * 0.3f, 50);
        Card_Inner_Views empty = Cards.front(swiper);
        assertEquals(0, empty.stat); // alice has two cards: the third slot is the no-card face
        assertEquals("12", UserInfo.getCSeq(app.context)); // an empty slot keeps the last card
        Cards.tap(swiper, empty.btn_no_card, 0);
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("index=managecardlist"));
    }

    @Test
    public void levelCardOpensItsLevelPageFromTheRightHalf() {
        Card_Swiper_View swiper = Cards.home(app, "carol", "carol-pass"); // a KR card with a phoenix level
        int[] at = new int[2];
        swiper.getLocationOnScreen(at);
        // Three quarters of the card's width puts the tap in the right half, which for this card
        // opens the level page instead of the chart.
        Cards.tapAt(swiper, Cards.front(swiper).card.getWidth() * 0.75f, at[1] + 5);
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("my_level"));
    }

    /** A form POST to the stand-in's API, as the app sends it; answers the JSON text. */
    String post(String method, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(app.server.getBaseUrl() + "/api/" + method + ".json").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Enabling output makes the request a POST; getInputStream throws an IOException on an
        // error status, so a failed call fails the test.
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Waits for a web page, returns its web_url extra and points the driver back at the main
     * screen, so one test can chain several openings.
     */
    String opened(Activity main) {
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        String url = app.current.getIntent().getStringExtra("web_url");
        app.current = main;
        return url;
    }

    @Test
    public void giftAndFriendRequestNoticesOpenTheirPages() throws Exception {
        // Logs the other account in through the API; only the session key of the answer is used.
        String key = com.google.gson.JsonParser.parseString(post("login", "login_id=carol&password=carol-pass"))
                .getAsJsonObject().getAsJsonObject("session").get("session_key").getAsString();
        post("getPdRequestFriend", "session_key=" + key + "&my_c_seq=31&c_seq=11"); // carol asks alice's main card
        Cards.home(app, "alice", "alice-pass");
        Activity main = app.current;
        ListView notices = main.findViewById(R.id.listview_notice);
        // Notices load after the home screen appears, so the test waits until both the gift and
        // friend request rows are in the adapter.
        assertTrue(app.runUntil(() -> notices.getAdapter().getCount() == 2, 5000));
        assertEquals(main.getString(R.string.home_notice_item_gift, "2"), notice(notices, 0)); // alice's two new gifts
        // The friend request row begins with its count, one from the request sent above.
        assertTrue(notice(notices, 1).startsWith("1"));
        notices.performItemClick(null, 0, 0);
        assertTrue(opened(main).contains("index=giftbox"));
        notices.performItemClick(null, 1, 1);
        assertTrue(opened(main).contains("index=requestfriend"));
    }

    String notice(ListView notices, int position) {
        // Builds a fresh row for the position with no view to reuse, so the check does not depend
        // on which rows the list has laid out.
        return ((TextView) notices.getAdapter().getView(position, null, notices).findViewById(R.id.txt_notice)).getText().toString();
    }

    @Test
    public void servicesAndNewsOfTheNationOpenTheirPages() {
        Cards.home(app, "alice", "alice-pass");
        Activity main = app.current;
        ListView services = main.findViewById(R.id.gridview_myservice);
        assertTrue(app.runUntil(() -> services.getAdapter().getCount() == 2, 5000)); // one row per group
        // Row 1 is the second group; its first child is the Forum item.
        ViewGroup community = services.getAdapter().getView(1, null, services).findViewById(R.id.row_item);
        assertEquals("Forum", ((TextView) community.getChildAt(0).findViewById(R.id.txt_item)).getText().toString());
        community.getChildAt(0).performClick();
        Uri service = Uri.parse(opened(main));
        assertEquals("myservice", service.getQueryParameter("index"));
        assertEquals("/us/service/forum", service.getQueryParameter("value"));

        assertEquals("Spring league opens", ((TextView) main.findViewById(R.id.tv_news_1)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imv_new_1).getVisibility()); // posted today
        assertEquals(View.GONE, main.findViewById(R.id.imv_new_2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.con_news_4).getVisibility()); // three US news
        main.findViewById(R.id.con_news_2).performClick();
        assertEquals("/us/news/2", Uri.parse(opened(main)).getQueryParameter("value"));
        main.findViewById(R.id.tv_see_news_all).performClick();
        Uri all = Uri.parse(opened(main));
        assertEquals("news", all.getQueryParameter("index"));
        // The see-all link opens the news index with no value parameter, unlike a single news
        // item.
        assertNull(all.getQueryParameter("value"));
    }
}

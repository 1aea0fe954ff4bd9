package com.jalrenix.v3.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the home tab's card swiper. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void swipeToNextCardThenTurnItAndOpenItsChart() {
        Card_Swiper_View swiper = Cards.home(app, "alice", "alice-pass");
        assertEquals("AliceA", Cards.front(swiper).card_info.name);
        assertEquals("11", UserInfo.getCSeq(app.context));

        Cards.drag(app, swiper, swiper.getWidth() * 0.9f, -swiper.getWidth() * 0.3f, 50);
        Card_Inner_Views front = Cards.front(swiper);
        assertEquals("AliceB", front.card_info.name);
        assertEquals("12", UserInfo.getCSeq(app.context));
        assertEquals("AliceB", Setting.getString(app.context, "widget_card_name"));
        assertEquals(1, front.stat); // its back face, with no back image of its own

        Cards.tap(swiper, front.imv_turn_card, 0);
        assertTrue(app.drawUntil(swiper, () -> front.stat == 3 && front.main_card_bottom.getVisibility() == View.VISIBLE, 5000));
        int[] at = new int[2];
        swiper.getLocationOnScreen(at);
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
        app.current = main;

        Cards.drag(app, swiper, swiper.getWidth() * 0.9f, -swiper.getWidth() * 0.3f, 50);
        Card_Inner_Views front = Cards.front(swiper);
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
        Cards.tapAt(swiper, Cards.front(swiper).card.getWidth() * 0.75f, at[1] + 5);
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("my_level"));
    }

    /** A form POST to the stand-in's API, as the app sends it; answers the JSON text. */
    String post(String method, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(app.server.getBaseUrl() + "/api/" + method + ".json").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void friendRequestShowsANoticeThatOpensTheRequests() throws Exception {
        String key = com.google.gson.JsonParser.parseString(post("login", "login_id=carol&password=carol-pass"))
                .getAsJsonObject().getAsJsonObject("session").get("session_key").getAsString();
        post("getPdRequestFriend", "session_key=" + key + "&my_c_seq=31&c_seq=11"); // carol asks alice's main card
        Cards.home(app, "alice", "alice-pass");
        android.widget.ListView notices = app.current.findViewById(R.id.listview_notice);
        assertTrue(app.runUntil(() -> notices.getAdapter().getCount() == 1, 5000));
        assertTrue(((android.widget.TextView) notices.getAdapter().getView(0, null, notices).findViewById(R.id.txt_notice))
                .getText().toString().startsWith("1"));
        notices.performItemClick(notices.getAdapter().getView(0, null, notices), 0, 0);
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("index=requestfriend"));
    }
}

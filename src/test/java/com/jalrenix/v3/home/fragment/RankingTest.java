package com.jalrenix.v3.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ranking tab: world list and my ranks per area, the GAME tab's game spinner, the date spinner, the AWARD and GOLD tabs, paging. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    void openTab() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        app.current.findViewById(R.id.action_3).performClick();
        assertTrue(app.runUntil(() -> "2".equals(text(R.id.tv_ra_number_1)), 10000));
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp") // room for the six lists the placeholder layout stacks
    public void ranksByTabGameAndDate() {
        openTab();
        // my ranks: world, nation, region, place, city, shop, with the area names of my home shop
        assertEquals("2 2 2 1 2 1", String.join(" ", text(R.id.tv_ra_number_1), text(R.id.tv_ra_number_2), text(R.id.tv_ra_number_3),
                text(R.id.tv_ra_number_4), text(R.id.tv_ra_number_5), text(R.id.tv_ra_number_6)));
        assertEquals("East Downtown Springfield Bullseye Bar", String.join(" ", text(R.id.tv_local_name_3), text(R.id.tv_local_name_4),
                text(R.id.tv_local_name_5), text(R.id.tv_local_name_6)));
        app.current.findViewById(R.id.con_r_1).performClick(); // open the world list
        assertTrue(app.texts().toString(), app.runUntil(() -> app.texts().containsAll(java.util.List.of("Bobby", "AliceA", "10.07", "AliceB")), 5000));

        app.current.findViewById(R.id.tv_sub_title_2).performClick(); // GAME
        app.current.findViewById(R.id.imv_tab_button).performClick();
        ((Spinner) app.current.findViewById(R.id.sp_tab_bar1)).setSelection(1); // game type 1: PPD
        app.current.findViewById(R.id.con_r_1).performClick();
        assertTrue(app.runUntil(() -> app.texts().contains("23.17"), 5000));
        assertEquals("GAME " + app.context.getString(R.string.rs82), text(R.id.tv_sub_sub_title));

        ((Spinner) app.current.findViewById(R.id.spr_ranking)).setSelection(2); // last days only: AliceB has played none
        assertTrue(app.runUntil(() -> !app.texts().contains("AliceB") && app.texts().contains("Bobby"), 5000));

        app.current.findViewById(R.id.tv_sub_title_3).performClick();
        assertEquals(11, ((Spinner) app.current.findViewById(R.id.sp_tab_bar1)).getAdapter().getCount());
        assertEquals("AWARD " + app.context.getString(R.string.rs82), text(R.id.tv_sub_sub_title));
        app.current.findViewById(R.id.tv_sub_title_4).performClick();
        assertEquals("GOLD " + app.context.getString(R.string.rs82), text(R.id.tv_sub_sub_title));
        assertFalse(app.current.findViewById(R.id.con_tap_bar).isShown());
    }

    @Test
    public void scrollingDownLoadsTheNextPage() {
        app.server.rankPage = 2; // four cards: two pages
        openTab();
        app.current.findViewById(R.id.con_r_1).performClick();
        RecyclerView world = app.current.findViewById(R.id.con_r_sub_1);
        assertTrue(app.runUntil(() -> world.getAdapter().getItemCount() == 2 && app.texts().contains("Bobby"), 5000));
        world.scrollBy(0, 400);
        assertTrue(app.runUntil(() -> world.getAdapter().getItemCount() == 4, 5000));
        world.scrollBy(0, 400);
        assertTrue(app.runUntil(() -> app.texts().contains("AliceB"), 5000));
    }
}

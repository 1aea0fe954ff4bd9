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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ranking tab: world list and my ranks per area, the GAME tab's game spinner, the date spinner, the AWARD and GOLD tabs, paging. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    @Rule
    public final AppDriver app = new AppDriver();

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    void openTab() {
        app.storeAccount("bob", "bob-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        app.current.findViewById(R.id.action_3).performClick();
        assertTrue(app.runUntil(() -> "2".equals(text(R.id.tv_ra_number_1)), 10000));
    }

    void pick(int spinner, int position) {
        ((Spinner) app.current.findViewById(spinner)).setSelection(position);
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp") // room for the six lists the placeholder layout stacks
    public void ranksByTabTypeAndWindow() {
        openTab();
        // daily ratings (AliceB 13.40 ahead): my ranks world, nation, region, place, city, shop, with my home shop's area names
        assertEquals("2 2 2 1 2 1", String.join(" ", text(R.id.tv_ra_number_1), text(R.id.tv_ra_number_2), text(R.id.tv_ra_number_3),
                text(R.id.tv_ra_number_4), text(R.id.tv_ra_number_5), text(R.id.tv_ra_number_6)));
        assertEquals("East Uptown Springfield Triple Cafe", String.join(" ", text(R.id.tv_local_name_3), text(R.id.tv_local_name_4),
                text(R.id.tv_local_name_5), text(R.id.tv_local_name_6)));
        app.current.findViewById(R.id.con_r_1).performClick(); // open the world list
        assertTrue(app.texts().toString(), app.runUntil(() -> app.texts().containsAll(java.util.List.of("AliceB", "13.40", "Bobby", "12.80")), 5000));
        assertFalse(app.texts().contains("AliceA")); // no play within the day

        pick(R.id.spr_ranking, 2); // monthly: Bobby's play of 10 days ago counts too
        assertTrue(app.runUntil(() -> app.texts().contains("12.40"), 5000));

        app.current.findViewById(R.id.tv_sub_title_2).performClick(); // GAME
        app.current.findViewById(R.id.imv_tab_button).performClick();
        pick(R.id.sp_tab_bar1, 5); // game type 5: only Bobby has its figures
        app.current.findViewById(R.id.con_r_1).performClick();
        assertTrue(app.runUntil(() -> app.texts().contains("42.75") && !app.texts().contains("AliceB"), 5000));
        assertEquals("GAME " + app.context.getString(R.string.rs82), text(R.id.tv_sub_sub_title));

        app.current.findViewById(R.id.tv_sub_title_3).performClick(); // AWARD, type 13: counts summed
        assertEquals(11, ((Spinner) app.current.findViewById(R.id.sp_tab_bar1)).getAdapter().getCount());
        assertEquals("AWARD " + app.context.getString(R.string.rs82), text(R.id.tv_sub_sub_title));
        app.current.findViewById(R.id.con_r_1).performClick();
        assertTrue(app.runUntil(() -> app.texts().containsAll(java.util.List.of("17", "6")), 5000));
        pick(R.id.sp_tab_bar1, 10); // type 27: nobody has its figures
        RecyclerView world = app.current.findViewById(R.id.con_r_sub_1);
        assertTrue(app.runUntil(() -> world.getChildCount() == 1 && world.getChildAt(0).findViewById(R.id.tv_no_result).isShown(), 5000));

        app.current.findViewById(R.id.tv_sub_title_4).performClick(); // GOLD
        assertEquals("GOLD " + app.context.getString(R.string.rs82), text(R.id.tv_sub_sub_title));
        assertFalse(app.current.findViewById(R.id.con_tap_bar).isShown());
        app.current.findViewById(R.id.con_r_1).performClick();
        assertTrue(app.runUntil(() -> app.texts().containsAll(java.util.List.of("450", "200")), 5000));
    }

    @Test
    public void scrollingDownLoadsTheNextPage() {
        app.server.rankPage = 1; // two cards played within the day: two pages
        openTab();
        app.current.findViewById(R.id.con_r_1).performClick();
        RecyclerView world = app.current.findViewById(R.id.con_r_sub_1);
        assertTrue(app.runUntil(() -> world.getAdapter().getItemCount() == 1 && app.texts().contains("AliceB"), 5000));
        world.scrollBy(0, 400);
        assertTrue(app.runUntil(() -> world.getAdapter().getItemCount() == 2, 5000));
        world.scrollBy(0, 400);
        assertTrue(app.runUntil(() -> app.texts().contains("Bobby"), 5000));
    }
}

/*
 * Opens the play data chart the way the widget's my-score button does and checks its figures,
 * latest plays, monthly rows and no-data text. Each test stores an account, starts the splash
 * screen with the go_my_score action and extra, and waits up to 30 s for the chart. see waits for
 * a condition on the shown texts and, on failure, reports them with the list's height, row count
 * and adapter count.
 */
package com.jalrenix.v3.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Splash_Activity;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play data chart, opened by the widget's my-score button. */
@RunWith(RobolectricTestRunner.class)
public class PlayDataChartTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** The widget's my-score intent (myGameDataWidgetProvider.setWidgetIntents). */
    Activity_Home_PlayData_Chart openFromWidget(String id, String password) {
        app.storeAccount(id, password);
        app.start(new Intent(app.context, Splash_Activity.class).setAction("go_my_score").putExtra("go_my_score", true));
        assertTrue(app.runUntilShown(Activity_Home_PlayData_Chart.class, 30000));
        return (Activity_Home_PlayData_Chart) app.current;
    }

    void see(java.util.function.BooleanSupplier shown) {
        boolean ok = app.runUntil(shown, 10000);
        Activity_Home_PlayData_Chart c = (Activity_Home_PlayData_Chart) app.current;
        // The message captures the state at the end of the wait, so a failure shows what was on
        // screen rather than only false.
        assertTrue(app.texts() + " list h=" + c.list_playdata.getHeight() + " rows=" + c.list_playdata.getChildCount() + " n=" + c.adapter.getCount(), ok);
    }

    @Test
    public void widgetMyScoreShowsTopFiguresLatestAndMonthlyPlays() {
        Activity_Home_PlayData_Chart chart = openFromWidget("alice", "alice-pass");
        // alice's main card: rating 9.5, 10.1, 10.6 (Oct, Nov, Dec); ppd 22.1, 23.4, 24.0; mpr 2.1, 2.3, 2.5; count-up 610, 655, 680
        see(() -> app.texts().containsAll(java.util.List.of("10.07", "23.17", "2.30", "648", "2026/12/10 19:30", "10.60")));
        assertEquals(3, chart.adapter.getCount()); // the latest plays, newest first

        chart.layout_countup_ave.performClick();
        // Switching to count-up shows its latest value, 680, in place of the rating's 10.60.
        see(() -> app.texts().contains("680") && !app.texts().contains("10.60"));

        chart.btn_month.performClick();
        see(() -> app.texts().contains("2026/12") && !app.texts().contains("2026/12/10 19:30"));
        assertEquals(3, chart.adapter.getCount()); // one row a month

        chart.findViewById(R.id.btn_right).performClick();
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("index=score"));
    }

    @Test
    public void cardWithoutPlaysShowsNoData() {
        Activity_Home_PlayData_Chart chart = openFromWidget("carol", "carol-pass");
        String none = chart.getString(R.string.home_chart_no_data_msg);
        see(() -> app.texts().contains(none));
        chart.btn_month.performClick();
        // In the monthly view the no-data text no longer stands alone but ends a longer text.
        see(() -> !app.texts().contains(none) && app.texts().stream().anyMatch(t -> t.endsWith(none))); // no monthly data either
    }

    @Test
    public void failedFetchThenOtherPeriodKeepsTheScreen() {
        Activity_Home_PlayData_Chart chart = openFromWidget("alice", "alice-pass");
        see(() -> app.texts().contains("10.60"));
        app.stop();
        chart.layout_countup_ave.performClick();
        // After app.stop the count-up fetch fails and leaves cardLatest null; switching period
        // afterwards must keep the chart as the current screen.
        assertTrue(app.runUntil(() -> chart.cardLatest == null, 10000));
        chart.btn_month.performClick();
        assertEquals(chart, app.current);
    }
}

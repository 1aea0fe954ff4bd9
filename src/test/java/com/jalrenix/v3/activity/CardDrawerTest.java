/*
 * Drives Main's card drawer and back-key handling through the real activity under Robolectric,
 * with AppDriver doing login, polling and tracking app.current. The first test opens the drawer,
 * checks the card rows, switches cards, opens the two web pages and reaches the logout confirm.
 * The second walks back presses from an open drawer through the tabs to the exit dialog. Drawer
 * movement, list filling and card switching happen asynchronously, so those checks poll with
 * runUntil.
 */
package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.home.fragment.Card_Swiper_View;
import com.jalrenix.v3.home.fragment.Cards;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The card drawer opened from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class CardDrawerTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void drawerListsCardsMarksActiveOneAndOpensItsPages() {
        Card_Swiper_View swiper = Cards.home(app, "alice", "alice-pass");
        Main_Activity main = (Main_Activity) app.current;
        main.findViewById(R.id.imv_my).performClick();
        // Drawer movement is asynchronous, so the test polls until state 8 instead of asserting
        // right after the click.
        assertTrue(app.runUntil(() -> main.mMenuDrawer.getDrawerState() == 8, 3000));
        ListView list = main.mMenuDrawer.getMenuView().findViewById(R.id.listview_card);
        assertTrue(app.runUntil(() -> list.getChildCount() == 2, 3000));
        assertEquals("AliceA", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals("AliceB", ((TextView) list.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());
        // The first card starts active, so row 0 is marked before any pick.
        assertTrue(list.getChildAt(0).isActivated());

        list.performItemClick(list.getChildAt(1), 1, 1);
        // Checked with no polling: the picked card's sequence must already be saved when
        // performItemClick returns.
        assertEquals("12", UserInfo.getCSeq(main));
        // Picking closes the drawer back to state 0 and moves the activated mark from row 0 to row
        // 1.
        assertTrue(app.runUntil(() -> main.mMenuDrawer.getDrawerState() == 0 && list.getChildAt(1).isActivated()
                && !list.getChildAt(0).isActivated(), 3000));
        // the picked card in front, and in the widget
        assertTrue(app.runUntil(() -> "AliceB".equals(Cards.front(swiper).card_info.name)
                && "AliceB".equals(Setting.getString(main, "widget_card_name")), 3000));

        main.mMenuDrawer.getMenuView().findViewById(R.id.btn_cardlist).performClick();
        assertTrue(app.runUntilShown(WebView_Activity.class, 3000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("index=managecardlist"));
        // runUntilShown left app.current on the web page; pointing it back at main lets the next
        // wait detect a new page.
        app.current = main;
        main.mMenuDrawer.getMenuView().findViewById(R.id.txt_profile_icon).performClick();
        assertTrue(app.runUntilShown(WebView_Activity.class, 3000));
        assertTrue(app.current.getIntent().getStringExtra("web_url").contains("index=manageaccount"));
        app.current = main;

        // The confirm is only inspected, never accepted, so the user stays logged in.
        main.mMenuDrawer.getMenuView().findViewById(R.id.btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(main.getString(R.string.logout_confirm_msg), ((TextView) confirm.findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void backKeyClosesDrawerThenGoesHomeThenAsksToExit() {
        Cards.home(app, "alice", "alice-pass");
        Main_Activity main = (Main_Activity) app.current;
        main.menuOpen();
        assertTrue(app.runUntil(() -> main.mMenuDrawer.getDrawerState() == 8, 3000));
        main.onBackPressed();
        // With the drawer open, the first back press is spent closing it.
        assertTrue(app.runUntil(() -> main.mMenuDrawer.getDrawerState() == 0, 3000));

        main.customBottomNavigationView.setSelectedItemId(R.id.action_2);
        // A never-true condition just runs the app for the full 500 so the tab switch settles; the
        // false result is ignored.
        app.runUntil(() -> false, 500);
        assertEquals(Main_Activity.TAB_PLAYNAVI_TAG, Main_Activity.mTabHost.getCurrentTabTag());
        main.customBottomNavigationView.setSelectedItemId(R.id.action_3);
        app.runUntil(() -> false, 500);
        assertEquals(Main_Activity.TAB_RANKING_TAG, Main_Activity.mTabHost.getCurrentTabTag());
        main.customBottomNavigationView.setSelectedItemId(R.id.action_4);
        app.runUntil(() -> false, 500);
        assertEquals(Main_Activity.TAB_SHOP_TAG, Main_Activity.mTabHost.getCurrentTabTag());

        // Back from a non-menu tab returns to the menu tab without finishing; the next back, now
        // on the menu tab, asks to exit.
        main.onBackPressed();
        app.runUntil(() -> false, 500);
        assertEquals(Main_Activity.TAB_MENU_TAG, Main_Activity.mTabHost.getCurrentTabTag());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_exit_msg), ((TextView) exit.findViewById(R.id.txt_content)).getText().toString());
        // Confirming finishes Main at once, as isFinishing is checked with no wait.
        exit.findViewById(R.id.btn_ok).performClick();
        assertTrue(main.isFinishing());
    }
}

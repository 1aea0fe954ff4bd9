/*
 * Tests the logged-out main screen, reached the way the app reaches it: launched logged out, then
 * started on top of LoginStep1Activity. It checks that the banner flipper follows the nation
 * picked in the dialog, which is also saved as no_session_nationcode. The link rows open
 * WebView_Activity with a web_url extra, and back pops the inner fragment stack before the exit
 * dialog appears. It also covers the drawer's login and join entries and the result the login
 * screen returns. Dialogs are read through ShadowDialog's latest dialog, and started screens
 * through the shadow of app.current.
 */
package com.jalrenix.v3.nosess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.activity.login.LoginStep2Activity;
import com.jalrenix.v3.home.fragment.Fragment_Shop_Event_V3;
import com.jalrenix.v3.join.EmailVerificationActivity;
import com.jalrenix.v3.shop.activity.SearchShopNoSessionActivity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.web.WebView_Activity;
import com.jalrenix.v3.util.view.ViewFlipperIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import net.simonvt.widget.MenuDrawer;

/** The logged-out main: banners of the chosen nation, the nation picker, links, login and join entries, back key. */
@RunWith(RobolectricTestRunner.class)
public class NoSessHomeTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** The app's start logged out (Splash takes the stored nation), then the logged-out main as LoginStep1 starts it. */
    Main_NoSessActivity openNoSessMain(String storedNation) {
        // With null the stored setting is left as it is, so the start uses its default nation.
        if (storedNation != null) Setting.set(app.context, "no_session_nationcode", storedNation);
        app.launch();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        // The main screen is started from the login screen as its context, as LoginStep1 starts
        // it.
        app.start(new Intent(app.current, Main_NoSessActivity.class));
        return (Main_NoSessActivity) app.current;
    }

    ViewFlipperIndicator flipper() {
        return app.current.findViewById(R.id.flipper_banner);
    }

    /** Picks the nation named in the picker dialog. */
    void pick(String shownName) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        // Each item whose text equals the name is clicked; a name that is not in the list clicks
        // nothing and does not fail here.
        for (int i = 0; i < items.getCount(); i++) {
            if (shownName.equals(items.getItem(i))) dialog.getListView().performItemClick(null, i, i);
        }
    }

    /** The exit question is the dialog shown. */
    static boolean exitAsked() {
        // False when there is no dialog, it is not showing, or it has no txt_content view; true
        // only when that view holds the exact exit question.
        Dialog shown = ShadowDialog.getLatestDialog();
        TextView text = shown == null || !shown.isShowing() ? null : shown.findViewById(R.id.txt_content);
        return text != null && "앱을 종료하시겠습니까?".equals(text.getText().toString());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View banner) {
        // Down and up at the same point and time make a tap rather than a drag or long press.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 10, 0));
    }

    /** Clicks the view and returns the screen it opens. */
    Intent click(int id) {
        // Returns null when the click started no activity, and it removes the intent it returns
        // from the queue.
        app.current.findViewById(id).performClick();
        return shadowOf(app.current).getNextStartedActivity();
    }

    @Test
    public void bannersFollowThePickedNationFlipAndOpenTheirLink() {
        openNoSessMain(null);
        // The default nation has a single banner.
        assertTrue(app.runUntil(() -> flipper().getChildCount() == 1, 10000)); // the default nation's banner
        tap(flipper().getChildAt(0)); // its link is not an http:// one: nothing opens
        assertNull(shadowOf(app.current).getNextStartedActivity());

        app.current.findViewById(R.id.img_lang).performClick();
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        pick("Japan");
        assertTrue(app.runUntil(() -> flipper().getChildCount() == 2, 10000));
        assertEquals("JP", Setting.getString(app.context, "no_session_nationcode"));

        // With two banners, each 5 s flip gives 1 - shown. Starting at 0, one idle shows 1;
        // starting at 1, the first idle shows 0 and the second shows 1 again. So the tap below
        // always lands on the second banner.
        int shown = flipper().getDisplayedChild();
        idle(5000); // auto flip every 5 s
        assertEquals(1 - shown, flipper().getDisplayedChild());
        if (shown == 1) idle(5000);
        tap(flipper().getCurrentView());
        Intent opened = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction()); // target _blank: the browser
        assertTrue(opened.getDataString().contains("index=top_banner"));
        assertTrue(opened.getDataString().contains("jp%2Fleague"));
    }

    @Test
    public void linksOpenTheirPagesAndTheShopSearch() {
        openNoSessMain("US");
        assertTrue(app.texts().containsAll(Arrays.asList("공지사항", "매장 찾기", "매장 이벤트", "YouTube")));
        // Ids are kept as strings so that each row can sit in one array with the text its URL must
        // contain; they are parsed back before clicking.
        String[][] pages = {{"" + R.id.txt_notice, "index=notice"}, {"" + R.id.txt_htournoment, "index=housetournament"},
                {"" + R.id.txt_bracket, "index=bracket"}, {"" + R.id.txt_cscenter, "index=support"},
                {"" + R.id.txt_phoenix, "index=phoenixsite"}, {"" + R.id.txt_shopevent, "index=shopevent_schedule"},
                {"" + R.id.txt_youtube, "youtube.com"}};
        for (String[] page : pages) {
            Intent web = click(Integer.parseInt(page[0]));
            assertEquals(WebView_Activity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("web_url"), web.getStringExtra("web_url").contains(page[1]));
        }
        assertEquals(SearchShopNoSessionActivity.class.getName(), click(R.id.txt_shop_search).getComponent().getClassName());
        // The tutorial link only finishes the main screen.
        click(R.id.txt_tutorial);
        assertTrue(app.current.isFinishing()); // back to the screen below it
    }

    @Test
    public void koreaPushesShopEventsAndBackPopsThemThenAsksToExit() {
        openNoSessMain("KR");
        // One second lets the KR screen finish its start-up before the shop-event link is clicked.
        idle(1000);
        app.current.findViewById(R.id.txt_shopevent).performClick();
        idle(500);
        // The pushed fragment lives in the child fragment manager of the container found by
        // TAB_MENU_TAG, in layout_container.
        Container_NoSess_Home home = (Container_NoSess_Home) ((Main_NoSessActivity) app.current)
                .getSupportFragmentManager().findFragmentByTag(Main_NoSessActivity.TAB_MENU_TAG);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.layout_container) instanceof Fragment_Shop_Event_V3);

        // The first back pops the shop events and asks nothing; the second asks to exit, cancel
        // dismisses the question, and a third back followed by OK finishes the screen.
        app.current.onBackPressed();
        idle(300);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.layout_container) instanceof Fragment_NoSess_Home);
        assertFalse(exitAsked());

        app.current.onBackPressed();
        assertTrue(exitAsked());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(exitAsked());
        app.current.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void drawerLoginOpensTheLoginScreen() {
        Main_NoSessActivity main = openNoSessMain("US");
        // The card button opens the drawer, and back then only closes it.
        main.findViewById(R.id.img_card).performClick();
        idle(300);
        assertEquals(MenuDrawer.STATE_OPEN, main.mMenuDrawer.getDrawerState());
        main.onBackPressed(); // closes the drawer only
        idle(300);
        assertEquals(MenuDrawer.STATE_CLOSED, main.mMenuDrawer.getDrawerState());
        assertFalse(exitAsked());

        // Login finishes the main screen and starts the login screen for a result, which the test
        // then starts itself to log in.
        main.findViewById(R.id.btn_login).performClick();
        assertTrue(main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        app.start(login);
        ((EditText) app.current.findViewById(R.id.tf_id)).setText("alice");
        ((EditText) app.current.findViewById(R.id.tf_pw)).setText("alice-pass");
        app.current.findViewById(R.id.ib_login).performClick();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
    }

    /** The answer the login screen is started for: 1 goes on to the id login, 2 to the join's nation picker. */
    @Test
    public void loginAnswerLeadsToIdLoginOrJoin() {
        Main_NoSessActivity main = openNoSessMain("US");
        main.findViewById(R.id.btn_login).performClick();
        // Built to the same screen the click starts, so that receiveResult can match the pending
        // request.
        Intent login = new Intent(main, LoginStep1Activity.class);
        shadowOf(main).receiveResult(login, Main_NoSessActivity.IS_ID_LOGIN, new Intent().putExtra("isIdLogin", 1));
        assertEquals(LoginStep2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_login).performClick();
        shadowOf(main).receiveResult(login, Main_NoSessActivity.IS_ID_LOGIN, new Intent().putExtra("isIdLogin", 2));
        // Answer 2 shows the join's nation picker as an AlertDialog.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
    }

    @Test
    public void drawerJoinAsksTheNationThenVerifiesTheEmail() {
        Main_NoSessActivity main = openNoSessMain("US");
        main.findViewById(R.id.img_card).performClick();
        // The drawer's join entry shows the nation picker. Picking Korea sets the static join
        // nation and its virtual-card flag, then finishes the main screen and starts the e-mail
        // check.
        main.findViewById(R.id.btn_join).performClick();
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        pick("Korea");
        assertEquals("KR", JoinData.nationcode);
        assertEquals("Y", JoinData.issupportvcard);
        assertTrue(main.isFinishing());
        assertEquals(EmailVerificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

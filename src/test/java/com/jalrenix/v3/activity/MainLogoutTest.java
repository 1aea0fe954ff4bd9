/*
 * Covers the drawer logout from a logged-in Main whose chat user already holds the push token
 * fcm-alice. logoutFromDrawer opens the drawer, presses logout and accepts the confirm. The tests
 * then check either a full logout on server and device or, with sessions expired, a refused one
 * that keeps the user.
 */
package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.widget.myGameDataWidgetService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logout from the card drawer: confirm, server logout and chat token removal, local data cleared, login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainLogoutTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        app.storeAccount("alice", "alice-pass");
        Setting.set(app.context, "fcm_token", "fcm-alice");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        // Waits for startup to register the token, so its later removal shows logout did it.
        assertTrue(app.runUntil(() -> app.server.chatTokensOf("chat_11").contains("fcm-alice"), 10000));
    }

    private void logoutFromDrawer() {
        Main_Activity main = (Main_Activity) app.current;
        main.findViewById(R.id.imv_my).performClick();
        // No wait for the drawer: the logout button is clicked as soon as imv_my is.
        main.mMenuDrawer.getMenuView().findViewById(R.id.btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void drawerLogoutClearsTheUserAndShowsLogin() {
        // Captured before logout so the server check uses the session Main held.
        String session = UserInfo.getSessionKey(app.context);
        logoutFromDrawer();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        assertFalse(app.server.sessionLive(session));
        assertFalse(app.server.chatTokensOf("chat_11").contains("fcm-alice"));
        assertFalse(Setting.getBoolean(app.context, "login_passed"));
        assertEquals("", Setting.getString(app.context, "account_username"));
        assertEquals("US", Setting.getString(app.context, "no_session_nationcode"));
        boolean widgetRedrawn = false;
        // getNextStartedService removes each intent it returns, so the loop drains the queue to
        // null; one widget service start is enough.
        for (Intent s; (s = shadowOf((Application) app.context).getNextStartedService()) != null; ) {
            widgetRedrawn |= s.getComponent() != null && myGameDataWidgetService.class.getName().equals(s.getComponent().getClassName());
        }
        assertTrue(widgetRedrawn);
    }

    @Test
    public void refusedLogoutKeepsTheUser() {
        // Expired sessions make the server refuse the logout, after which login_passed must stay
        // true.
        app.server.expireSessions();
        logoutFromDrawer();
        assertTrue(app.toastShown(R.string.logout_fail_msg));
        assertTrue(app.current instanceof Main_Activity);
        assertTrue(Setting.getBoolean(app.context, "login_passed"));
    }
}

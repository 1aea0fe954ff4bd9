/*
 * Logs in, opens settings from the main screen's setting button, clicks the logout preference and
 * confirms the dialog. It then checks that the login screen shows, that the old session key is no
 * longer live on the server, and that the "login_passed" flag reads false.
 */
package com.jalrenix.v3.setting.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logout from the settings screen (home tab's settings button): the same logout as the drawer's. */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void settingsLogoutShowsLogin() throws Exception {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        // The key is read before logout so the server check afterwards tests that exact session.
        String session = UserInfo.getSessionKey(app.context);
        app.current.findViewById(R.id.btn_setting).performClick();
        // Idling commits the pending fragment transaction, so the "setting" tag can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment container = ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("setting");
        Fragment_Setting_ settings = null;
        // The settings page is nested in the "setting" container's child manager; if several
        // match, the loop keeps the last one.
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (f instanceof Fragment_Setting_) settings = (Fragment_Setting_) f;
        }
        settings.findPreference("logout").performClick();
        // The latest dialog is the logout confirmation; its OK button carries out the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        assertFalse(app.server.sessionLive(session));
        assertFalse(Setting.getBoolean(app.context, "login_passed"));
    }
}

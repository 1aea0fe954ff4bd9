/*
 * Checks what the splash start does with the account AppDriver stored. A good account logs in and
 * opens Main, and a refused password lands on the login screen with a toast. A suspended account
 * gets a system message before the login screen. A pause and resume while the login answer is
 * pending still starts Main exactly once. Results are read from Setting, UserInfo and the test
 * server's session state.
 */
package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** App start: the default site is stored, a stored account logs in and opens Main, a refused one the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void storedAccountLogsInAndOpensMain() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        // The splash stores the server it talks to as the default site, so this value must equal
        // the test server's base URL.
        assertEquals(app.server.getBaseUrl(), Setting.getString(app.context, "default_site_key"));
        assertEquals("alice", UserInfo.getAccountId(app.context));
        // The stored session key must be one the server still holds as live, not merely a non-null
        // string.
        assertTrue(app.server.sessionLive(UserInfo.getSessionKey(app.context)));
    }

    @Test
    public void wrongStoredPasswordGoesToLogin() {
        app.storeAccount("alice", "old-pass");
        app.launch();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        assertEquals(app.context.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemMessageThenLoginScreen() {
        app.storeAccount("dave", "dave-pass");
        app.launch();
        // Only an AlertDialog ends the wait, so other dialogs shown during start do not count as
        // the message.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This account is suspended until the review ends.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        // An account that only gets a system message never passes login, so login_passed stays
        // false.
        assertFalse(Setting.getBoolean(app.context, "login_passed"));
    }

    @Test
    public void leavingAndComingBackDuringLoginOpensMainOnce() {
        app.storeAccount("alice", "alice-pass");
        // The splash is built directly instead of through launch, so it can be paused and resumed
        // before the login answer arrives.
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class).setup();
        splash.pause().resume(); // before the login answer
        // app.current is set by hand so that AppDriver's waits follow this splash.
        app.current = splash.get();
        // Matches only intents aimed at Main by class name. Intents without a component are
        // skipped rather than dereferenced.
        java.util.function.Predicate<Intent> main = i -> i.getComponent() != null && Main_Activity.class.getName().equals(i.getComponent().getClassName());
        assertNotNull(app.runUntilStarted(main, 10000));
        // A second wait with the same matcher must end with nothing, so the resume did not start
        // Main a second time.
        assertNull(app.runUntilStarted(main, 5000)); // and not a second time
    }
}

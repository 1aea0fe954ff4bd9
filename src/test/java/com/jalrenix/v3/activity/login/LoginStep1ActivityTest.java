/*
 * Exercises the first login screen, which a launch with no stored account lands on. login fills
 * the id and password fields and taps the login button. The tests then read where the app went,
 * which toast it showed, what it stored, or which dialog came up. shownAlert waits for a showing
 * AlertDialog and returns it, and fails the test if none appears in time.
 */
package com.jalrenix.v3.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** ID/password login on the first login screen, and its find id/password page. */
@RunWith(RobolectricTestRunner.class)
public class LoginStep1ActivityTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        // No account is stored, so every test starts from the login screen this launch ends on.
        app.launch();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
    }

    private void login(String id, String password) {
        ((EditText) app.current.findViewById(R.id.tf_id)).setText(id);
        ((EditText) app.current.findViewById(R.id.tf_pw)).setText(password);
        // Both fields are set before the click, so the button handler reads the new values.
        app.current.findViewById(R.id.ib_login).performClick();
    }

    private AlertDialog shownAlert() {
        // The isShowing check skips an AlertDialog that was shown earlier and then dismissed.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rightPasswordOpensMainWithTheUserStored() {
        // The button text confirms the screen is in its plain login state before logging in.
        assertEquals(app.context.getString(R.string.login_btn), ((TextView) app.current.findViewById(R.id.ib_login)).getText().toString());
        login("alice", "alice-pass");
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        assertEquals("alice", Setting.getString(app.context, "login_account_id"));
        // The customer sequence stored for alice must be the value the test server returns for
        // her, "11".
        assertEquals("11", UserInfo.getCSeq(app.context));
        assertTrue(Setting.getBoolean(app.context, "login_passed"));
    }

    @Test
    public void wrongOrMissingInputIsRefused() {
        // Three refusals run on one screen: an empty password, an unknown id, and a wrong
        // password. Each must raise its own toast.
        login("alice", "");
        assertTrue(app.toastShown(R.string.rs57));
        login("nobody", "whatever1");
        assertTrue(app.toastShown(R.string.rs64));
        login("alice", "wrong-pass"); // a password with a special character gets its own hint
        assertTrue(app.toastShown(R.string.rs43));
        assertTrue(app.current instanceof LoginStep1Activity);
    }

    @Test
    public void systemMessageIsShown() {
        login("dave", "dave-pass");
        AlertDialog dialog = shownAlert();
        assertEquals("Account suspended", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK the app is given time to move on, and it must still be on the login screen.
        app.runUntil(() -> false, 1000);
        assertTrue(app.current instanceof LoginStep1Activity);
    }

    @Test
    public void noNetworkOffersRetry() {
        // The server is stopped and the default network is marked inactive, so the login finds no
        // connection.
        app.server.stop();
        shadowOf((ConnectivityManager) app.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        login("alice", "alice-pass");
        AlertDialog dialog = shownAlert();
        assertEquals(app.context.getString(R.string.dialog_network_connect_fail_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the retry offer; nothing is checked after that.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void findIdPasswordOpensItsPage() {
        app.current.findViewById(R.id.tf_find_pw).performClick();
        assertTrue(app.runUntilShown(WebView_Activity.class, 10000));
        // The find page address is the test server's base URL plus /us/help/idpw, passed in the
        // web_url extra.
        assertEquals(app.server.getBaseUrl() + "/us/help/idpw", app.current.getIntent().getStringExtra("web_url"));
    }
}

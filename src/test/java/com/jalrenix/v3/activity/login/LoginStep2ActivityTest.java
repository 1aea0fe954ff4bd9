/*
 * Opens the second login screen on top of the first one that the launch shows, and checks its
 * login and its find id/password path. login fills the two fields and taps btn_register, which
 * submits the login on this screen. The nation picked in the dialog decides the stored nation code
 * and the find page address.
 */
package com.jalrenix.v3.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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

/** The second login screen (opened by the logged-out main): ID/password login and find id/password by nation. */
@RunWith(RobolectricTestRunner.class)
public class LoginStep2ActivityTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        app.launch();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        // Started on top of the first login screen, which stays underneath it.
        app.start(new Intent(app.context, LoginStep2Activity.class));
    }

    private void login(String id, String password) {
        ((EditText) app.current.findViewById(R.id.edit_id)).setText(id);
        ((EditText) app.current.findViewById(R.id.edit_pwd)).setText(password);
        app.current.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void rightPasswordOpensMain() {
        login("bob", "bob-pass");
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        assertEquals("bob", UserInfo.getAccountId(app.context));
        assertTrue(Setting.getBoolean(app.context, "login_passed"));
    }

    @Test
    public void wrongOrMissingInputIsRefused() {
        // A password of a single space counts as missing and gets login_required.
        login("bob", " ");
        assertTrue(app.toastShown(R.string.login_required));
        // Another account's password gets login_not_match_id_pw, and the screen stays in place.
        login("bob", "alice-pass");
        assertTrue(app.toastShown(R.string.login_not_match_id_pw));
        assertTrue(app.current instanceof LoginStep2Activity);
    }

    @Test
    public void findIdPasswordAsksTheNationFirst() {
        app.current.findViewById(R.id.txt_find_id_pwd).performClick();
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertTrue(app.runUntilShown(WebView_Activity.class, 10000));
        assertEquals("JP", Setting.getString(app.context, "no_session_nationcode"));
        // The global find page takes index=idpw. startsWith allows further query parameters after
        // it.
        assertTrue(app.current.getIntent().getStringExtra("web_url").startsWith(app.server.getBaseUrl() + "/mobile/indexProcess_global.php?index=idpw"));
    }
}

/*
 * Starts the older login screen directly and submits twice on it. A wrong password must give the
 * mismatch toast, and then the right password must open Main with bob stored as the account.
 */
package com.jalrenix.v3.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older login screen (opened by the tutorial): a wrong password is refused, the right one opens Main. */
@RunWith(RobolectricTestRunner.class)
public class Login_ActivityTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void passwordLogin() throws Exception {
        app.start(new Intent(app.context, Login_Activity.class));
        ((EditText) app.current.findViewById(R.id.edit_id)).setText("bob");
        ((EditText) app.current.findViewById(R.id.edit_pwd)).setText("nope");
        app.current.findViewById(R.id.btn_register).performClick();
        assertTrue(app.toastShown(R.string.login_not_match_id_pw));
        ((EditText) app.current.findViewById(R.id.edit_pwd)).setText("bob-pass");
        // Only the password field was replaced, so the second submit reuses the id bob from the
        // first.
        app.current.findViewById(R.id.btn_register).performClick();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        assertEquals("bob", UserInfo.getAccountId(app.context));
    }
}

/*
 * Opens links from outside the app the way the system would: a VIEW intent is resolved against the
 * manifest and the matching activity is started. These links are followed through sign-up, Main
 * and the check-in. Each test begins from cleared static state in UserInfo and Main_Activity, as a
 * fresh process would. The referral test walks the whole sign-up path: the confirmation, the
 * nation picker, the email code from the test server, and the member form carrying the referral
 * code.
 */
package com.jalrenix.v3.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.check_in.SmartCheckinActivity;
import com.jalrenix.v3.join.EmailVerificationActivity;
import com.jalrenix.v3.join.MemberInfoActivity;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Links from outside the app: the referral QR link into sign-up, dartmain://checkin into the check-in. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        // Clears static user data that an earlier test in the same JVM could otherwise leave
        // behind.
        UserInfo.clearData(); // a fresh process
        // An empty card list replaces whatever list a previous test left in the static field.
        Main_Activity.my_card_list = new java.util.ArrayList<>();
    }

    /** The host resolves a link to the activity that declares it, and starts it. */
    void openLink(String link) {
        // The BROWSABLE category limits resolution to activities that accept links from a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when no activity declares the link, so an undeclared link
        // throws here and fails the test.
        intent.setComponent(app.context.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        app.start(intent);
    }

    @Test
    public void referralLinkCarriesTheCodeIntoSignUp() {
        openLink("https://qr/signup/referral.json?referral_code=ALICE11");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog that has a list view is the nation picker. The earlier confirmation dialog
        // has none, so the wait does not stop on it.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null, 5000)); // the nation picker
        ListView nations = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A real row view from the adapter is passed, so the click acts like a tap on the first
        // nation.
        nations.performItemClick(nations.getAdapter().getView(0, null, nations), 0, 0);
        assertTrue(app.runUntilShown(EmailVerificationActivity.class, 5000));

        ((EditText) app.current.findViewById(R.id.et_email_number)).setText("newbie@mail.example");
        app.current.findViewById(R.id.btn_email_confirm).performClick();
        // The server records the code it sent to this address, and the wait ends once that code
        // exists.
        assertTrue(app.runUntil(() -> app.server.emailCode("newbie@mail.example") != null, 5000));
        ((EditText) app.current.findViewById(R.id.et_confirm_number)).setText(app.server.emailCode("newbie@mail.example"));
        app.current.findViewById(R.id.btn_join2_confirm_final).performClick();
        assertTrue(app.runUntilShown(MemberInfoActivity.class, 5000));
        assertEquals("ALICE11", ((TextView) app.current.findViewById(R.id.et_referral)).getText().toString());
        // The code reaches JoinData through the server's confirmation, so it is awaited rather
        // than checked at once.
        assertTrue(app.runUntil(() -> "ALICE11".equals(JoinData.recommender_code), 5000)); // confirmed by the server
    }

    @Test
    public void referralLinkWhenLoggedInOpensMain() {
        app.storeAccount("alice", "alice-pass");
        openLink("https://qr/signup/referral.json?referral_code=ALICE11");
        // With a stored account, the referral link skips sign-up and ends on Main.
        assertTrue(app.runUntilShown(Main_Activity.class, 5000));
    }

    @Test
    public void checkinLinkOpensTheCheckIn() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        // Main must be up first, so the check-in has a logged-in session. The longer wait covers
        // both the login and the start of Main.
        assertTrue(app.runUntilShown(Main_Activity.class, 15000));
        openLink("dartmain://checkin");
        // The check-in screen is current right after the start, so it is checked without waiting.
        // The PIN arrives later.
        assertTrue(app.current instanceof SmartCheckinActivity);
        TextView pin = app.current.findViewById(R.id.tv_check_in_number);
        assertTrue(app.runUntil(() -> pin.getText().toString().matches("\\d{6}"), 10000));
    }

    @Test
    public void checkinLinkLoggedOutAsksForLogin() {
        openLink("dartmain://checkin");
        // With no stored account, the check-in link leads to the login screen instead.
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 5000));
    }
}

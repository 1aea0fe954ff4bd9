/*
 * Exercises the SNS buttons on the first login screen. Kakao presses use the account prepared by
 * kakaoAccount. A known account reaches Main, and an unknown one is offered sign-up, which asks
 * for a nation and fills JoinData. The Apple test starts the web login screen from the intent the
 * first screen asked for. It feeds that screen the alerts its injected JavaScript would raise,
 * then hands the result back to the first screen. Facebook and Google are only checked for
 * starting an activity from their own packages.
 */
package com.jalrenix.v3.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.join.EmailVerificationActivity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** SNS login on the first login screen: Kakao and Apple to loginwithsns, the sign-up offer, Facebook and Google hosts. */
@RunWith(RobolectricTestRunner.class)
public class LoginStep1SnsTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        app.launch();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
    }

    private void kakaoAccount(String id, String email) {
        // commit writes synchronously, so both values are saved before the Kakao button is
        // pressed.
        app.context.getSharedPreferences("kakao_stand_in", 0).edit().putString("account_id", id).putString("account_email", email).commit();
    }

    @Test
    public void kakaoLoginOpensMain() {
        kakaoAccount("77001", "bob@mail.example");
        app.current.findViewById(R.id.conb_kakao_r).performClick();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        // Kakao id 77001 leads to the account bob, stored as the logged-in account id.
        assertEquals("bob", UserInfo.getAccountId(app.context));
        assertEquals("kakao", Setting.getString(app.context, "kind_sns"));
    }

    @Test
    public void unknownSnsAccountIsOfferedSignUp() {
        kakaoAccount("88002", "dana@mail.example");
        app.current.findViewById(R.id.conb_kakao_r).performClick();
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.context.getString(R.string.login_not_found_user), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The offer stays the latest dialog until the nation list appears, so it is excluded from
        // the wait.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        AlertDialog nations = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 is Korea, so clicking it must store KR as the nation code.
        assertEquals("Korea", nations.getListView().getAdapter().getItem(1));
        nations.getListView().performItemClick(null, 1, 1);
        assertTrue(app.runUntilShown(EmailVerificationActivity.class, 10000));
        assertEquals("KR", JoinData.nationcode);
        // The SNS flag and the Kakao email both carry into the sign-up data.
        assertTrue(JoinData.isSNS);
        assertEquals("dana@mail.example", JoinData.email);
    }

    @Test
    public void appleWebLoginOpensMain() {
        Activity step1 = app.current;
        step1.findViewById(R.id.conb_apple_r).performClick();
        // The test catches the intent the first screen started and builds the Apple screen from it
        // itself.
        Intent asked = app.runUntilStarted(i -> i.getComponent() != null && AppleLoginWebView.class.getName().equals(i.getComponent().getClassName()), 10000);
        // Building from the same intent gives the Apple screen the same extras the first screen
        // sent.
        AppleLoginWebView apple = Robolectric.buildActivity(AppleLoginWebView.class, asked).setup().get();
        WebView page = apple.findViewById(R.id.webview);
        assertEquals(app.server.getBaseUrl() + "/AppleLogin.html", shadowOf(page).getLastLoadedUrl());
        // the signed-in page alerts its getEmail() and getRefresh_token() (the JavaScript the app injects)
        for (String alert : new String[] {"alice@mail.example", "refresh-1"}) {
            // The two alerts arrive in order, email first and refresh token second. The JsResult
            // callback does nothing.
            shadowOf(page).getWebChromeClient().onJsAlert(page, page.getUrl(), alert, new JsResult(r -> { }));
        }
        // After the second alert, the screen finishes with its result.
        assertTrue(apple.isFinishing());
        // Hands the Apple screen's result code and intent to the first screen, as if it were
        // returning from that request.
        shadowOf(step1).receiveResult(asked, shadowOf(apple).getResultCode(), shadowOf(apple).getResultIntent());
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        assertEquals("alice", UserInfo.getAccountId(app.context));
        assertEquals("alice@mail.example『tokendelimiter』refresh-1", Setting.getString(app.context, "user_token"));
    }

    @Test
    public void facebookAndGoogleOpenTheirHosts() {
        app.current.findViewById(R.id.conb_google_r).performClick();
        // Only the class-name prefix is checked, so any activity from the Google auth package
        // counts.
        Intent google = app.runUntilStarted(i -> i.getComponent() != null && i.getComponent().getClassName().startsWith("com.google.android.gms.auth"), 5000);
        assertNotNull(google);
        app.current.findViewById(R.id.conb_facebook_r).performClick();
        Intent facebook = app.runUntilStarted(i -> i.getComponent() != null && i.getComponent().getClassName().startsWith("com.facebook"), 5000);
        assertNotNull(facebook);
    }
}

/*
 * Opens the mission popup as a user would, by delivering a mission push to FCMMessagingService,
 * firing notification 0's content intent and starting the activity it queued. Each test then
 * clicks a share button or the detail link and checks the intent it starts or the toast shown,
 * against text, the share text built from the score, the history link and the tags. Package
 * installs done mid-test switch the Kakao and LINE buttons between app and fallback behaviour.
 */
package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.FCMMessagingService;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mission popup a mission push opens: what it shows, sharing, the skill-up history page. */
@RunWith(RobolectricTestRunner.class)
public class PopupMissionTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Set in start(): the popup under test, its expected history link, and the full share text.
     */
    popupMissionActivity popup;
    String history, text;

    @Before
    public void start() throws Exception {
        UserInfo.clearData();
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 15000));
        Bundle push = new Bundle();
        String[] data = {"run", "/us/mission", "type", "mission", "p_seq", "501", "m_seq", "1", "title", "Mission", "message", "", "img_url", ""};
        // data holds key/value pairs, so stepping by two stores each value under the key before
        // it; its length must stay even.
        for (int i = 0; i < data.length; i += 2) push.putString(data[i], data[i + 1]);
        Robolectric.buildService(FCMMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        shadowOf(app.context.getSystemService(android.app.NotificationManager.class)).getNotification(0).contentIntent.send();
        app.start(shadowOf((Application) app.context).getNextStartedActivity());
        assertTrue(app.runUntilShown(popupMissionActivity.class, 15000));
        popup = (popupMissionActivity) app.current;
        popup.onWindowFocusChanged(true); // the host gives the shown window focus
        history = app.server.getBaseUrl() + "/us/skillup/history?p_seq=501";
        // Three lines joined by newlines; Twitter gets it whole and LINE appends it to its URI.
        text = "Alice scored 300\n" + history + "\n#darts #mission";
    }

    /**
     * Returns the next activity the popup started, or null if the click started none.
     */
    Intent click(int id) {
        popup.findViewById(id).performClick();
        return shadowOf(popup).getNextStartedActivity();
    }

    @Test
    public void popupShowsTheMissionAndShares() {
        // texts() collects the shown strings; each expected piece must appear somewhere on screen.
        assertTrue(app.texts().containsAll(java.util.List.of("300", "Mission cleared!", "#darts #mission", "Alice존경")));
        for (int id : new int[] {R.id.btn_kakao, R.id.btn_facebook, R.id.btn_twitter, R.id.btn_line}) {
            assertEquals(View.VISIBLE, popup.findViewById(id).getVisibility());
        }
        Intent tweet = click(R.id.btn_twitter);
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertEquals(text, tweet.getData().getQueryParameter("text"));

        // With no KakaoTalk package the click opens a web URL whose template JSON carries the
        // first text line as title and the tags as description.
        Uri kakao = click(R.id.btn_kakao).getData(); // no KakaoTalk here: the web sharer
        assertEquals("sharer.kakao.com", kakao.getHost());
        String template = kakao.getQueryParameter("validation_params");
        assertTrue(template, template.contains("\"title\":\"Alice scored 300\"") && template.contains("\"description\":\"#darts #mission\""));

        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(app.context.getPackageManager()).installPackage(line);
        assertEquals("line://msg/text/" + text, click(R.id.btn_line).getData().toString());

        shadowOf((Application) app.context).grantPermissions(android.Manifest.permission.INTERNET); // granted at install
        Intent facebook = click(R.id.btn_facebook); // the share dialog's web host
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        Intent page = click(R.id.txt_show_detail);
        assertEquals(WebView_Activity.class.getName(), page.getComponent().getClassName());
        // The detail page is the history link passed through getMoveToURI with the skilluphistory
        // key.
        assertEquals(ApiManager.getMoveToURI(popup, "skilluphistory", history), page.getStringExtra("web_url"));
    }

    @Test
    public void kakaoTalkInstalledGetsTheMessage() {
        PackageInfo talk = new PackageInfo();
        talk.packageName = "com.kakao.talk";
        shadowOf(app.context.getPackageManager()).installPackage(talk);
        popup.findViewById(R.id.btn_kakao).performClick();
        // Installed KakaoTalk gets the template as EXTRA_TEXT in an intent aimed at its package,
        // so the test polls for that package.
        Intent sent = app.runUntilStarted(i -> "com.kakao.talk".equals(i.getPackage()), 5000);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("\"title\":\"Alice scored 300\""));
    }

    @Test
    public void lineNotInstalledIsSaid() {
        // No LINE package is installed in this test, so the click shows the not-installed toast.
        popup.findViewById(R.id.btn_line).performClick();
        assertEquals(popup.getString(R.string.mission_not_installed_line), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Exercises FCMMessagingService by handing it messages built from bundles the way the messaging
 * library builds them, then checks the notification it posts and the screen a tap opens. Each test
 * gets a new AppDriver through the rule, a cleared in-memory session and a newly created service;
 * loggedIn starts the app with a stored account and waits for Main_Activity. A tap sends the
 * notification's PendingIntent and starts the activity recorded on the application. The checks
 * cover URL-decoded titles and texts, the channel, member filtering, push opens reported to the
 * server, and the screen reached with and without a login.
 */
package com.jalrenix.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.activity.Splash_Activity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.activity.popupMissionActivity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages as the host delivers them to FCMMessagingService, and the tap on the notification it posts. */
@RunWith(RobolectricTestRunner.class)
public class FCMMessagingServiceTest {
    /**
     * Built before the service, so the base-URL properties point at the driver's server; it stops
     * the server after each test.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    FCMMessagingService service;
    ShadowNotificationManager notifications;

    @Before
    public void start() throws Exception {
        // Without this, a session left in memory would make a logged-out case look logged in.
        UserInfo.clearData(); // a fresh process: no session in memory
        // create() runs onCreate; the tests then call onNewToken and onMessageReceived directly.
        service = Robolectric.buildService(FCMMessagingService.class).create().get();
        notifications = shadowOf((NotificationManager) app.context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A message as firebase-messaging builds it from the host's bundle: data keys, notification keys under gcm.n. */
    static RemoteMessage message(String... keyValues) {
        Bundle bundle = new Bundle();
        // Arguments are key-value pairs in order, so ("title", "Hi") puts one string extra; an odd
        // count throws.
        for (int i = 0; i < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    void loggedIn() {
        app.storeAccount("alice", "alice-pass");
        // The stored account lets the launcher pass login and reach Main_Activity within 15
        // seconds.
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 15000));
    }

    /** The user taps the notification: the host sends its PendingIntent and starts the activity it names. */
    void tap(Notification notification) throws Exception {
        // The sent intent is recorded on the application, not on an activity, so it is taken from
        // the application's shadow.
        notification.contentIntent.send();
        app.start(shadowOf((Application) app.context).getNextStartedActivity());
    }

    @Test
    public void missionPushOpensTheMissionPopup() throws Exception {
        // The new token is expected to be stored under fcm_token.
        service.onNewToken("token-1");
        assertEquals("token-1", Setting.getString(app.context, "fcm_token"));
        loggedIn();

        // Title and message are URL-encoded: "Mission%21" must show as "Mission!" and '+' as a
        // space; m_seq 1 is the logged-in member, since the drop case uses 2.
        service.onMessageReceived(message("run", "/us/mission", "type", "mission", "p_seq", "501", "e_seq", "7",
                "m_seq", "1", "title", "Mission%21", "message", "You+cleared+it", "img_url", ""));
        // Notifications are read by id: these pushes post as 0, the chat and notification-payload
        // pushes as 1.
        Notification posted = notifications.getNotification(0);
        assertEquals("FCM", posted.getChannelId());
        assertNotNull(((NotificationManager) app.context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("FCM"));
        assertEquals("Mission!", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You cleared it", posted.extras.getString(Notification.EXTRA_TEXT));
        // The tap goes through Splash_Activity, carrying p_seq as push_pseq.
        Intent pushIntent = shadowOf(posted.contentIntent).getSavedIntents()[0];
        assertEquals(Splash_Activity.class.getName(), pushIntent.getComponent().getClassName());
        assertEquals("501", pushIntent.getStringExtra("push_pseq"));

        tap(posted);
        assertTrue(app.runUntilShown(popupMissionActivity.class, 15000));
        // The open is reported as m_seq:p_seq:e_seq, here 1, 501 and 7.
        assertTrue(app.server.pushOpens().contains("1:501:7"));
        // "300" and "Mission cleared!" come from the server's mission data.
        assertTrue(app.texts().contains("300"));
        assertTrue(app.texts().contains("Mission cleared!"));
        // a push that names its type under message_t alone keeps it
        service.onMessageReceived(message("run", "/us/mission", "message_t", "mission", "p_seq", "502", "m_seq", "1",
                "title", "Again", "message", "", "img_url", ""));
        // The second push reuses id 0; with no type key, message_t supplies push_type.
        assertEquals("mission", shadowOf(notifications.getNotification(0).contentIntent).getSavedIntents()[0].getStringExtra("push_type"));
    }

    @Test
    public void pushForAnotherMemberIsDropped() {
        loggedIn();
        // m_seq 2 is not the logged-in member, so nothing is posted.
        service.onMessageReceived(message("run", "/us/news", "p_seq", "501", "m_seq", "2", "title", "For+Bob", "message", "", "img_url", ""));
        assertEquals(0, notifications.size());
        // unless the message asks for no member check
        service.onMessageReceived(message("run", "/us/news", "p_seq", "501", "m_seq", "2", "content_comparemseq", "N",
                "title", "For+all", "message", "", "img_url", ""));
        // content_comparemseq "N" skips the member check, and p_seq is kept as fcm_push_key.
        assertEquals("For all", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("501", Setting.getString(app.context, "fcm_push_key"));
    }

    @Test
    public void contentPushOpensItsPage() throws Exception {
        loggedIn();
        service.onMessageReceived(message("run", "/us/event/spring", "type", "event", "p_seq", "501", "e_seq", "8", "m_seq", "1",
                "title", "Spring", "message", "League+starts", "img_url", ""));
        tap(notifications.getNotification(0));
        assertTrue(app.runUntilShown(WebView_Activity.class, 15000));
        // The page URL comes from getMoveToURI with "notification" and the run path; e_seq 8 gives
        // the open "1:501:8".
        assertEquals(ApiManager.getMoveToURI(app.context, "notification", "/us/event/spring"), app.current.getIntent().getStringExtra("web_url"));
        assertTrue(app.server.pushOpens().contains("1:501:8"));
        // a page that needs no login: the not-login page, cookies removed
        service.onMessageReceived(message("run", "/us/event/open", "type", "event", "p_seq", "501", "content_needlogin", "N",
                "title", "Open", "message", "", "img_url", ""));
        tap(notifications.getNotification(0));
        // content_needlogin "N" switches to the not-login URL and sets cookie removal.
        String open = ApiManager.getMoveToURI(app.context, "notification_not_login", "/us/event/open");
        // WebView_Activity is already showing, so the wait is on the URL rather than the screen
        // class.
        assertTrue(app.runUntil(() -> open.equals(app.current.getIntent().getStringExtra("web_url")), 15000));
        assertTrue(app.current.getIntent().getBooleanExtra("web_cookie_remove", false));
    }

    @Test
    public void pushTappedLoggedOutAsksForLogin() throws Exception {
        // No account stored and no launch: the tap finds no session.
        service.onMessageReceived(message("run", "/us/news", "p_seq", "501", "title", "News", "message", "", "img_url", ""));
        tap(notifications.getNotification(0));
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 15000));
        // The open report needs a session, so none is recorded.
        assertTrue(app.server.pushOpens().isEmpty()); // no session: the open is refused
    }

    @Test
    public void chatPushOpensTheChatPage() throws Exception {
        // A chat payload: sender name and image, channel URL; it needs no member check or login to
        // post.
        String sendbird = "{\"sender\":{\"name\":\"Bob\",\"profile_url\":\"" + app.server.getBaseUrl() + "/img/c21.png\"},"
                + "\"channel\":{\"channel_url\":\"ch-1\"},\"app_id\":\"app\"}";
        service.onMessageReceived(message("sendbird", sendbird, "message", "Game tonight?"));
        Notification posted = notifications.getNotification(1);
        assertEquals("Bob", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Game tonight?", posted.extras.getString(Notification.EXTRA_TEXT));
        tap(posted);
        assertTrue(app.runUntilShown(WebView_Activity.class, 10000));
        WebView web = app.current.findViewById(R.id.wView);
        // The chat page loads with the channel as its channel_url query.
        assertEquals("https://chat.service.example/?channel_url=ch-1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void notificationPayloadOpensTheApp() throws Exception {
        // gcm.n.e "1" marks a notification message whose title and body come from the gcm.n keys.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Hello", "gcm.n.body", "New season"));
        Notification posted = notifications.getNotification(1);
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New season", posted.extras.getString(Notification.EXTRA_TEXT));
        tap(posted);
        // Without a session, opening the app lands on the first login screen.
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 15000));
    }
}

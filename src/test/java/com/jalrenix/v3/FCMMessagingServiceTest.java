package com.jalrenix.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.activity.Splash_Activity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.activity.popupMissionActivity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages as the host delivers them to FCMMessagingService, and the tap on the notification it posts. */
@RunWith(RobolectricTestRunner.class)
public class FCMMessagingServiceTest {
    AppDriver app;
    FCMMessagingService service;
    ShadowNotificationManager notifications;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        service = Robolectric.buildService(FCMMessagingService.class).create().get();
        notifications = shadowOf((NotificationManager) app.context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A message as firebase-messaging builds it from the host's bundle: data keys, notification keys under gcm.n. */
    static RemoteMessage message(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    void loggedIn() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 15000));
    }

    /** The user taps the notification: the host sends its PendingIntent. */
    void tap(Notification notification) throws Exception {
        notification.contentIntent.send();
    }

    @Test
    public void missionPushOpensTheMissionPopup() throws Exception {
        service.onNewToken("token-1");
        assertEquals("token-1", Setting.getString(app.context, "fcm_token"));
        loggedIn();

        service.onMessageReceived(message("run", "/us/mission", "type", "mission", "p_seq", "501", "e_seq", "7",
                "m_seq", "1", "title", "Mission%21", "message", "You+cleared+it", "img_url", ""));
        Notification posted = notifications.getNotification(0);
        assertEquals("FCM", posted.getChannelId());
        assertNotNull(((NotificationManager) app.context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("FCM"));
        assertEquals("Mission!", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You cleared it", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent pushIntent = shadowOf(posted.contentIntent).getSavedIntents()[0];
        assertEquals(Splash_Activity.class.getName(), pushIntent.getComponent().getClassName());
        assertEquals("501", pushIntent.getStringExtra("push_pseq"));

        tap(posted);
        assertTrue(app.runUntilShown(popupMissionActivity.class, 15000));
        assertTrue(app.server.pushOpens().contains("1:501:7"));
        assertTrue(app.texts().contains("300"));
        assertTrue(app.texts().contains("Mission cleared!"));
    }
}

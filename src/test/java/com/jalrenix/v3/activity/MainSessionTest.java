package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Session upkeep on each Main resume, and the SSO link that hands a token to the asking app. */
@RunWith(RobolectricTestRunner.class)
public class MainSessionTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        // the first resume's upkeep ends with the device registered (no push token yet)
        assertTrue(app.runUntil(() -> app.server.deviceToken("alice") != null, 10000));
    }

    private void leaveAndReturn(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    @Test
    public void resumeRegistersTheDevice() {
        // Set before the resume so the upkeep sends the new token.
        Setting.set(app.context, "fcm_token", "fcm-new");
        leaveAndReturn(app.current);
        assertTrue(app.runUntil(() -> "fcm-new".equals(app.server.deviceToken("alice")), 10000));
        assertTrue(app.server.sessionLive(UserInfo.getSessionKey(app.context)));
    }

    @Test
    public void expiredSessionLogsInAgainThroughSplash() {
        Activity before = app.current;
        String oldSession = UserInfo.getSessionKey(app.context);
        app.server.expireSessions();
        leaveAndReturn(before);
        // Re-login replaces Main with a new instance, so the wait needs a different object; the
        // longer limit covers the trip through splash.
        assertTrue(app.runUntil(() -> app.current instanceof Main_Activity && app.current != before, 15000));
        assertTrue(before.isFinishing());
        assertNotEquals(oldSession, UserInfo.getSessionKey(app.context));
        assertTrue(app.server.sessionLive(UserInfo.getSessionKey(app.context)));
    }

    private Intent requestAuthLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("phoenix://requestAuth"));
        ResolveInfo target = app.context.getPackageManager().resolveActivity(link, 0);
        // Resolving through the package manager needs a manifest handler for the scheme (target is
        // null otherwise and this throws), then makes the intent explicit for app.start.
        return link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    @Test
    public void requestAuthLinkReturnsAToken() {
        app.start(requestAuthLink());
        Intent back = app.runUntilStarted(i -> "phalanx".equals(i.getScheme()), 10000);
        assertNotNull(back);
        assertEquals("phalanx://returnAuth", back.getDataString());
        // The returned token must be one the server issued, mapped to 1, alongside the c_seq and
        // m_seq extras.
        assertEquals(Integer.valueOf(1), app.server.ssoTokenOwner(back.getStringExtra("authToken")));
        assertEquals("11", back.getStringExtra("c_seq"));
        assertEquals("1", back.getStringExtra("m_seq"));
    }
}

/*
 * Starts Main for a stored account and checks two startup calls against the test server: the chat
 * user's token set, and the face-registration check, whose event is compared by identity with the
 * Exist or NotExist singleton. The second test registers a face on the server before Main starts.
 */
package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.join.face.Exist;
import com.jalrenix.v3.join.face.NotExist;
import com.jalrenix.v3.util.Setting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

/** On Main start the chat user is set up with the device token, and the face registration is checked. */
@RunWith(RobolectricTestRunner.class)
public class MainStartChatFaceTest {
    @Rule
    public final AppDriver app = new AppDriver();

    Main_Activity startMain() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        return (Main_Activity) app.current;
    }

    @Test
    public void mainStartCreatesChatUserWithTokenAndChecksFace() {
        // Set before startMain so the chat user is created with it; equals also rules out any
        // other token.
        Setting.set(app.context, "fcm_token", "device-token-1");
        Main_Activity main = startMain();
        assertTrue(app.runUntil(() -> app.server.chatTokensOf("chat_11").equals(Set.of("device-token-1")), 10000));
        assertTrue(app.runUntil(() -> main.viewModel.getCheckFaceEvent().getValue() == NotExist.INSTANCE, 10000));
    }

    @Test
    public void registeredFaceIsFound() throws Exception {
        // Posts straight to the test server, before startMain, so Main's check finds a face for
        // m_seq 1 and c_seq 11.
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.getBaseUrl() + "/pd/v6/api/register_face_info.json").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write("m_seq=1&c_seq=11".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        Main_Activity main = startMain();
        assertTrue(app.runUntil(() -> main.viewModel.getCheckFaceEvent().getValue() == Exist.INSTANCE, 10000));
    }
}

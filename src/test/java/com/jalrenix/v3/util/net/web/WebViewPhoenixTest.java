package com.jalrenix.v3.util.net.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

/** In-app web pages and the phoenix:// links their pages follow (the WebView loads nothing here: the links are given to its client). */
@RunWith(RobolectricTestRunner.class)
public class WebViewPhoenixTest {
    @Rule
    public final AppDriver app = new AppDriver();
    Main_Activity main;
    WebView web;

    @Before
    public void start() throws Exception {
        // Cleared before launch so each test starts without user info left over from an earlier
        // test.
        UserInfo.clearData();
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 15000));
        main = (Main_Activity) app.current;
    }

    /** Taps a view that opens a web page; answers the URL the page loads. */
    String open(TextView link) {
        link.performClick();
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        web = app.current.findViewById(R.id.wView);
        // Robolectric's WebView shadow records loadUrl calls, so this gives the URL the page asked
        // to load.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The page follows a link. */
    boolean follow(String url) {
        // true means the app took the link itself; false leaves it to the WebView.
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        // Runs the work the link posted to the main thread before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    List<String> broadcasts() {
        // All broadcasts sent so far in this test, reduced to their actions in the order sent.
        return shadowOf((Application) app.context).getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
    }

    @Test
    public void accountPageChangesThePassword() {
        assertEquals(ApiManager.getMoveToURI(main, "manageaccount", null), open(main.findViewById(R.id.txt_profile_icon)));
        // The password is sent as Base64 of its UTF-8 bytes; NO_WRAP keeps a trailing newline out
        // of the link.
        assertTrue(follow("phoenix://changePWD?pwd=" + Base64.encodeToString("new-pass".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        assertEquals("new-pass", Setting.getString(app.context, "account_password"));
        follow("phoenix://changePWD?pwd=%%%"); // not decodable: nothing stored
        assertEquals("new-pass", Setting.getString(app.context, "account_password"));
        assertFalse(follow("https://example.test/next")); // web links stay in the page
    }

    @Test
    public void pageLinksReachWhatTheyName() {
        open(main.findViewById(R.id.txt_profile_icon));
        follow("phoenix://reloadwebview");
        // Exactly one reload of this WebView.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        follow("phoenix://reloadtopmenu");
        follow("phoenix://reloadcardlist");
        follow("phoenix://reloadplaynavi");
        follow("phoenix://snsregister?register=1");
        // containsAll ignores order and any extra broadcasts; it does not pair each link with one
        // action.
        assertTrue(broadcasts().containsAll(List.of("broadcast_card_select_key", "broadcast_card_request_key",
                "broadcast_playnavi_request_key", "broadcast_sns_register_request_key")));
        // At least one of these links finishes the page, so the next step opens it again.
        assertTrue(app.current.isFinishing());

        open(main.findViewById(R.id.txt_profile_icon));
        follow("phoenix://openurl?scheme=https&url=shop.example.test/cup");
        assertEquals("https://shop.example.test/cup", shadowOf(app.current).getNextStartedActivity().getDataString());
        open(main.findViewById(R.id.txt_profile_icon));
        follow("phoenix://openurl?scheme=https&url=shop.example.test/cup&auth=Y");
        // With auth=Y the same target is wrapped by getMoveToURI under "open_url" instead of being
        // opened directly.
        assertEquals(ApiManager.getMoveToURI(main, "open_url", "https://shop.example.test/cup"),
                shadowOf(app.current).getNextStartedActivity().getDataString());
    }

    @Test
    public void tabChangeAndStatusChange() {
        open(main.findViewById(R.id.txt_profile_icon));
        follow("phoenix://changeview?tab=playnavi");
        assertTrue(app.current.isFinishing());
        // The page finishes and the main activity's static tab host switches to tab index 1 for
        // playnavi.
        assertEquals(1, Main_Activity.mTabHost.getCurrentTab());
        open(main.findViewById(R.id.txt_profile_icon));
        follow("phoenix://changempstatus?status=Ready");
        assertEquals("Ready", UserInfo.getMPStatus(app.context)); // what the status receivers show
        // The new status is stored for later reads and also announced by a broadcast.
        assertTrue(broadcasts().contains("broadcast_change_mp_status_key"));
    }
}

/*
 * Drives Main start through AppDriver with stored accounts and checks two dialogs that should
 * appear once: the web promotion popup and the push-agreement dialog. Each test starts Main, acts
 * on the shown dialog, and checks what was stored locally or on the test server. It then finishes
 * the activity and starts Main again to see that the dialog stays away. The shown helper finds a
 * dialog by a view id inside it, so each dialog is told apart by its content rather than by the
 * order it appeared in.
 */
package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.Setting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Promotion popups and the push-agreement dialog on Main start. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPopupTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** The shown dialog holding the view with that id, or null. */
    static Dialog shown(int id) {
        // Dismissed dialogs stay in getShownDialogs, so isShowing is checked as well. If two
        // dialogs match, the one recorded first is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /**
     * The account is stored before launch, so the start logs in with it. The wait for Main is
     * asserted, so a failed login fails here rather than at a later lookup.
     */
    Main_Activity startMain(String id, String password) {
        app.storeAccount(id, password);
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        return (Main_Activity) app.current;
    }

    @Test
    public void popupHiddenForAYearStaysAway() {
        startMain("alice", "alice-pass");
        assertTrue(app.runUntil(() -> shown(R.id.webview_popup) != null, 10000));
        Dialog popup = shown(R.id.webview_popup);
        WebView web = popup.findViewById(R.id.webview_popup);
        // The popup code P100 in the loaded URL is the code the stored hide key must name below.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/us/event/app_popup?code=P100"));
        assertNull(shown(R.id.btn_cancel)); // no push-agreement dialog for a US account

        // The don't-show box is ticked before close, so the close stores the hide key that is
        // checked next.
        popup.findViewById(R.id.event_popup_unshow).performClick();
        popup.findViewById(R.id.event_popup_close).performClick();
        // The expected key is the popup code, a comma, and today moved forward one year in
        // yyyyMMdd form, so it names the same month and day a year later.
        Calendar year = Calendar.getInstance();
        year.add(Calendar.YEAR, 1);
        // Locale.US keeps the formatted digits plain ASCII whatever the default locale is, so the
        // string compare is stable.
        assertEquals("P100," + new SimpleDateFormat("yyyyMMdd", Locale.US).format(year.getTime()),
                Setting.getString(app.context, "popup_unshow_key"));

        app.current.finish();
        startMain("alice", "alice-pass");
        // The condition never holds, so the whole wait runs out and a late popup has time to
        // appear before the null check.
        app.runUntil(() -> false, 3000);
        assertNull(shown(R.id.webview_popup));
    }

    @Test
    public void declinedPushAgreementTurnsMainPushOff() {
        startMain("carol", "carol-pass");
        assertTrue(app.runUntil(() -> shown(R.id.btn_cancel) != null, 10000));
        shown(R.id.btn_cancel).findViewById(R.id.btn_cancel).performClick();
        // The decline reaches the server as the main push flag N. The wait covers the request's
        // round trip.
        assertTrue(app.runUntil(() -> "N".equals(app.server.pushFlag("carol", "main")), 5000));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The default of true makes this check fail if the main setting was never written at all.
        assertTrue(!Setting.getBoolean(app.context, "main", true));

        app.current.finish();
        startMain("carol", "carol-pass");
        app.runUntil(() -> false, 3000);
        assertNull(shown(R.id.btn_cancel)); // asked once only
    }
}

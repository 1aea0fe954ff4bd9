/*
 * Each test logs in as alice, opens the PlayNavi tab and waits for Bobby's row, then opens a
 * player's mini profile from a row and drives its buttons and alerts through AppDriver. The
 * activity under test is always read from app.current, which a test points back at the main
 * activity by hand after a profile finishes. Server answers arrive later than the taps, so
 * awaitDialog polls for the resulting alert instead of checking it at once.
 */
package com.jalrenix.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mini profile opened from a PlayNavi player row: another player's (delete buddy, friend request) and one's own. */
@RunWith(RobolectricTestRunner.class)
public class MiniProfileTest {
    /**
     * A fresh driver for each test; setup calls storeAccount before launch, so the account is in
     * place when the app starts.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void openPlayNavi() throws Exception {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        // action_2 is the tab that lists players; the wait ends once any shown text contains
        // "Bobby", that is, once the list has rows to tap.
        app.current.findViewById(R.id.action_2).performClick();
        assertTrue(app.runUntil(() -> app.texts().contains("Bobby"), 10000));
    }

    /**
     * Only VISIBLE counts as shown: INVISIBLE and GONE both give false.
     */
    boolean shown(int id) {
        return app.current.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void openProfile(String name) {
        assertTrue(app.tap(name));
        // The tap must start the profile activity within 5 s, and the profile must then show the
        // same name, which ties the page to the row tapped.
        assertTrue(app.runUntilShown(mini_Profile_Activity.class, 5000));
        assertTrue(app.texts().contains(name));
    }

    /** Runs until the latest dialog is an alert with this message. */
    void awaitDialog(String message) {
        assertTrue(message, app.runUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.TextView m = d == null ? null : d.findViewById(android.R.id.message);
            // getLatestDialog is null before any dialog is shown, so the lambda guards it;
            // contentEquals compares the message as a CharSequence, so styled text still matches.
            return d instanceof androidx.appcompat.app.AlertDialog && d.isShowing() && m != null && message.contentEquals(m.getText());
        }, 5000));
    }

    @Test
    public void deletesBuddyThenAsksFriendshipAgain() {
        Main_Activity main = (Main_Activity) app.current;
        openProfile("Bobby");
        // A buddy's card offers delete and talk but neither friend add nor the own friend list.
        assertTrue(shown(R.id.layout_del) && shown(R.id.layout_talk) && !shown(R.id.layout_friend_add) && !shown(R.id.layout_friend_list));
        app.current.findViewById(R.id.img_friend_del).performClick();
        // answerDialog presses the positive button, and its result must equal the delete question,
        // so the tap has to raise that confirmation first.
        assertEquals(app.context.getString(R.string.mp_question_del), app.answerDialog(DialogInterface.BUTTON_POSITIVE));
        awaitDialog(app.context.getString(R.string.mp_success));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.current.isFinishing());
        app.current.finish(); // a device's back press ends in finish(); Robolectric's only marks the activity finished

        app.current = main; // back on PlayNavi, reloaded by the profile's broadcast: Bobby is no buddy now
        // The condition is never true, so this just runs the app for the full 1.5 s to let the
        // list reload.
        app.runUntil(() -> false, 1500);
        openProfile("Bobby");
        assertTrue(shown(R.id.layout_friend_add) && !shown(R.id.layout_del));
        app.current.findViewById(R.id.img_friend_add).performClick();
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        awaitDialog(app.context.getString(R.string.mp_add_success));
        // Captured before the last answer, so the checks after it address this profile activity.
        mini_Profile_Activity profile = (mini_Profile_Activity) app.current;
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(profile.isFinishing());
        profile.finish();
        // The finished profile hands back a result whose cseq extra must be "21".
        assertEquals("21", shadowOf(profile).getResultIntent().getStringExtra("cseq"));
    }

    @Test
    public void refusedDeleteShowsFailure() throws Exception {
        openProfile("Bobby");
        // The session is ended before the tap, so the delete request comes back refused.
        app.endSession();
        app.current.findViewById(R.id.img_friend_del).performClick();
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        awaitDialog(app.context.getString(R.string.mp_failed));
        // After a failure the profile stays open, unlike a successful delete.
        assertFalse(app.current.isFinishing());
    }

    @Test
    public void ownCardOpensOwnProfilePages() {
        openProfile("AliceB");
        // One's own card shows the friend list, messages and status entries and none of the
        // actions aimed at another player.
        assertTrue(shown(R.id.layout_friend_list) && shown(R.id.layout_messages) && shown(R.id.layout_status));
        assertFalse(shown(R.id.layout_del) || shown(R.id.layout_friend_add) || shown(R.id.layout_talk));
        app.current.findViewById(R.id.img_friend_list).performClick();
        Intent page = shadowOf(app.current).getNextStartedActivity();
        // The URL is passed as the assertion message, so a failure prints what was actually
        // started.
        assertTrue(page.getStringExtra("web_url"), page.getStringExtra("web_url").contains("index=friendlist&value=12"));
    }
}

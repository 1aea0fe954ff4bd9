/*
 * Tests the invite-friend screen, ReferralActivity. openReferral goes from launch through the
 * third tab's setting button and the invite row, then waits until the main card's code and QR link
 * show. qr() reads the drawn image back with ZXing, so tests compare the link actually encoded in
 * the picture rather than a field. The slider test builds CardSlideFragment alone in a bare
 * FragmentActivity and checks which page shows the checkmark. The other tests cover copying,
 * sharing, an answer that arrives after the screen was stopped, and an ended session.
 */
package com.jalrenix.v3.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.LorvaBex.Card;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Invite friend (settings): pick a card -> its referral code, link and the link's QR code; copy and share; an ended session
 * leaves the buttons off and no QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ReferralTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Reads the view afresh on each call, so runUntil conditions built on it see updates.
     */
    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /** The link the QR code image holds, or null while none is drawn. */
    String qr() {
        // Any failure maps to null: no drawable, a drawable that is not a BitmapDrawable, or an
        // image with no readable QR code. That lets runUntil poll until a code is drawn.
        try {
            return decode();
        } catch (Exception e) {
            return null;
        }
    }

    String decode() throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) app.current.findViewById(R.id.referralQRCodeContentImageView)).getDrawable()).getBitmap();
        // ZXing takes the ARGB pixels as one int array, row after row with a stride equal to the
        // width; a 300x300 image, for example, gives 90000 ints.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the luminance into black and white, QRCodeReader locates and
        // decodes the symbol, and getText returns the encoded string.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** From the start to the invite screen showing the main card's code and QR code. */
    void openReferral() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        app.current.findViewById(R.id.action_3).performClick();
        // Runs the app for 500 ms so the tab switch settles before btn_setting is looked up on the
        // current screen.
        app.runUntil(() -> false, 500);
        app.current.findViewById(R.id.btn_setting).performClick();
        // tap returns false until the invite row is drawn, so it is retried inside runUntil rather
        // than called once.
        assertTrue(app.runUntil(() -> app.tap("친구 초대"), 5000));
        assertTrue(app.runUntilShown(ReferralActivity.class, 5000));
        String link11 = "https://qr/signup/referral.json?referral_code=ALICE11";
        // Both conditions must hold together because the code text and the QR image may be filled
        // at different moments.
        assertTrue(app.runUntil(() -> "ALICE11".equals(text(R.id.referralCodeContentTextView)) && link11.equals(qr()), 5000));
    }

    @Test
    public void pickedCardsCodeLinkQrCopyAndShare() throws Exception {
        openReferral();
        ((ViewPager2) app.current.findViewById(R.id.card_slide_viewPager)).setCurrentItem(1); // swipe to the sub card
        // Selecting page 1 loads the sub card's code, ALICE12, in place of ALICE11.
        assertTrue(app.runUntil(() -> "ALICE12".equals(text(R.id.referralCodeContentTextView)), 5000));
        assertEquals("Card No. 1000000000000012", text(R.id.referralCodeTitleCardNumberView));
        String link = "https://qr/signup/referral.json?referral_code=ALICE12";
        assertTrue(app.runUntil(() -> link.equals(qr()), 5000));

        // The code's copy button puts the code on the clipboard and shows the copy-complete toast.
        app.current.findViewById(R.id.referralCodeContentCopyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ALICE12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.context.getString(R.string.invite_friend_copy_complete), ShadowToast.getTextOfLatestToast());
        // The link button starts a share chooser; the chooser's wrapped intent carries the link as
        // EXTRA_TEXT.
        app.current.findViewById(R.id.referralLinkContentCopyButton).performClick();
        Intent chooser = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The card list answers only after the user left the screen: coming back, the slider and the first card's code show. */
    @Test
    public void cardListAnsweringAfterLeavingShowsOnReturn() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        app.runUntil(() -> false, 1000);
        ActivityController<ReferralActivity> referral;
        // Setup, pause, state save and stop all happen while this monitor is held, so the card
        // list request is answered only after the screen has stopped.
        synchronized (app.server) { // the stand-in answers once the user has left
            referral = Robolectric.buildActivity(ReferralActivity.class).setup();
            referral.pause().saveInstanceState(new Bundle()).stop();
        }
        // The activity was built here rather than through app.launch, so the driver is pointed at
        // it for text() to read.
        app.current = referral.get();
        // One second with the screen stopped lets the held answer arrive while the screen is in
        // the background.
        app.runUntil(() -> false, 1000);
        // Bringing the screen back must show the data that arrived while it was stopped.
        referral.restart().resume();
        assertTrue(app.runUntil(() -> "ALICE11".equals(text(R.id.referralCodeContentTextView)), 5000));
    }

    /** Swiping far along a long card list and back: the checkmark is on the selected card alone. */
    @Test
    public void checkmarkStaysOnTheSelectedCardAfterLongSwipes() {
        ArrayList<Card> cards = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Card card = new Card();
            // The chained assignment gives each card the same string for name, class_name and
            // card_no, "0" through "9".
            card.name = card.class_name = card.card_no = "" + i;
            cards.add(card);
        }
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CardSlideFragment slider = new CardSlideFragment(cards, null);
        // commitNow attaches the fragment at once, so requireView works on the next line.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, slider).commitNow();
        ViewPager2 pager = slider.requireView().findViewById(R.id.card_slide_viewPager);
        // The positions run out to the last card, 9, and back down to 4, so early pages are
        // scrolled far past and may be dropped or rebuilt; the selection ends on 4.
        for (int position : new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 8, 7, 6, 5, 4}) {
            pager.setCurrentItem(position);
            // Idling one second lets ViewPager2's scroll and page callbacks finish before the next
            // move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        for (int i = 0; i < cards.size(); i++) {
            // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which by
            // default equals the position.
            CardSlidePageFragment page = (CardSlidePageFragment) slider.getChildFragmentManager().findFragmentByTag("f" + i);
            // Pages no longer kept are null and skipped; of the pages still kept, only page 4 may
            // show the checkmark.
            if (page != null) assertEquals("page " + i, i == 4, page.currentCardCheckImageView.getVisibility() == View.VISIBLE);
        }
        // Ensures the selected page exists, so the loop cannot pass merely by skipping every page.
        assertTrue(slider.getChildFragmentManager().findFragmentByTag("f4") != null);
    }

    @Test
    public void endedSessionDisablesButtonsAndEmptiesQr() throws Exception {
        openReferral();
        // The session ends after the screen has loaded, so the next swipe's code request is
        // refused.
        app.endSession();
        ((ViewPager2) app.current.findViewById(R.id.card_slide_viewPager)).setCurrentItem(1);
        // After the refusal, the code text is empty and qr() is null because no readable code is
        // drawn.
        assertTrue(app.runUntil(() -> text(R.id.referralCodeContentTextView).isEmpty() && qr() == null, 5000));
        assertFalse(app.current.findViewById(R.id.referralCodeContentCopyButton).isEnabled());
        assertFalse(app.current.findViewById(R.id.referralLinkContentCopyButton).isEnabled());
        // The refusal leaves the screen open.
        assertFalse(app.current.isFinishing());
    }
}

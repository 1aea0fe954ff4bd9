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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Invite friend (settings): pick a card -> its referral code, link and the link's QR code; copy and share; an ended session
 * leaves the buttons off and no QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ReferralTest {
    @Rule
    public final AppDriver app = new AppDriver();

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /** The link the QR code image holds, or null while none is drawn. */
    String qr() {
        try {
            return decode();
        } catch (Exception e) {
            return null;
        }
    }

    String decode() throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) app.current.findViewById(R.id.referralQRCodeContentImageView)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** From the start to the invite screen showing the main card's code and QR code. */
    void openReferral() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        app.current.findViewById(R.id.action_3).performClick();
        app.runUntil(() -> false, 500);
        app.current.findViewById(R.id.btn_setting).performClick();
        assertTrue(app.runUntil(() -> app.tap("친구 초대"), 5000));
        assertTrue(app.runUntilShown(ReferralActivity.class, 5000));
        String link11 = "https://qr/signup/referral.json?referral_code=ALICE11";
        assertTrue(app.runUntil(() -> "ALICE11".equals(text(R.id.referralCodeContentTextView)) && link11.equals(qr()), 5000));
    }

    @Test
    public void pickedCardsCodeLinkQrCopyAndShare() throws Exception {
        openReferral();
        ((ViewPager2) app.current.findViewById(R.id.card_slide_viewPager)).setCurrentItem(1); // swipe to the sub card
        assertTrue(app.runUntil(() -> "ALICE12".equals(text(R.id.referralCodeContentTextView)), 5000));
        assertEquals("Card No. 1000000000000012", text(R.id.referralCodeTitleCardNumberView));
        String link = "https://qr/signup/referral.json?referral_code=ALICE12";
        assertTrue(app.runUntil(() -> link.equals(qr()), 5000));

        app.current.findViewById(R.id.referralCodeContentCopyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ALICE12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.context.getString(R.string.invite_friend_copy_complete), ShadowToast.getTextOfLatestToast());
        app.current.findViewById(R.id.referralLinkContentCopyButton).performClick();
        Intent chooser = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void endedSessionDisablesButtonsAndEmptiesQr() throws Exception {
        openReferral();
        app.endSession();
        ((ViewPager2) app.current.findViewById(R.id.card_slide_viewPager)).setCurrentItem(1);
        assertTrue(app.runUntil(() -> text(R.id.referralCodeContentTextView).isEmpty() && qr() == null, 5000));
        assertFalse(app.current.findViewById(R.id.referralCodeContentCopyButton).isEnabled());
        assertFalse(app.current.findViewById(R.id.referralLinkContentCopyButton).isEnabled());
        assertFalse(app.current.isFinishing());
    }
}

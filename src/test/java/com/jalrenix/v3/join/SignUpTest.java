/*
 * Drives the whole sign-up path through AppDriver, a Robolectric rule whose current activity,
 * context, test server and polling helpers every test here shares. The small helpers below read
 * and write views of app.current, so each call acts on whichever screen the driver holds at that
 * moment. The first test walks from the nation picker, through the e-mail code, the member form,
 * the face step and the home card, and then logs in again with the new credentials. The other
 * tests start EmailVerificationActivity or MemberInfoActivity directly, after setting the static
 * JoinData fields those screens read. They then check each refusal toast or helper text, and they
 * run out the three-minute code timers by idling the main looper.
 */
package com.jalrenix.v3.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.CustomScannerActivity;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.join.face.RegisterFaceActivity;
import com.jalrenix.v3.join.face.RegisterFaceActivityTest;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.time.Duration;

/** Sign-up: nation, e-mail code, member form (phone, card, password, terms, referral), face step, first home screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * JUnit builds a new test instance, and so a new driver, for each test method, so no activity
     * or toast carries over from one test to the next through this field.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Looks the id up only in the current activity; an id missing from that screen gives null, and
     * the caller's cast or performClick then fails at once.
     */
    View v(int id) { return app.current.findViewById(id); }
    /**
     * setText still fires any TextWatcher on the field, so the form's live validation runs as if
     * the text had been typed.
     */
    void type(int id, String text) { ((TextView) v(id)).setText(text); }
    void click(int id) { v(id).performClick(); }
    String text(int id) { return ((TextView) v(id)).getText().toString(); }
    String s(int res) { return app.context.getString(res); }
    /**
     * Polls for up to 10 s for an exact match, for helper texts that change only when an
     * asynchronous server answer arrives.
     */
    boolean shows(int id, String text) { return app.runUntil(() -> text.equals(text(id)), 10000); }
    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the page opened
     * by the click just before it; if nothing was started it returns null and the getStringExtra
     * call fails.
     */
    String webPage() { return shadowOf(app.current).getNextStartedActivity().getStringExtra("web_url"); }
    /**
     * Finds the field only on the object's runtime class, not on its superclasses; any reflective
     * failure becomes an AssertionError so the test stops right there.
     */
    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
    /**
     * Waits until the latest dialog is an AlertDialog that is still showing; a dialog of another
     * type, or one already dismissed, keeps it waiting until the 10 s run ends and the assertion
     * fails.
     */
    AlertDialog dialog() {
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newUserSignsUpFromNationToHomeAndLogsInAgain() throws Exception {
        app.launch();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        // Opens the nation list for joining by e-mail.
        click(R.id.conb_mail_r);
        ListView nations = dialog().getListView();
        // Position 1 in the order the comment gives is Korea, which is why the phone step below
        // takes a Korean mobile number.
        nations.performItemClick(null, 1, 1); // United States, Korea, Japan
        assertTrue(app.runUntilShown(EmailVerificationActivity.class, 10000));
        type(R.id.et_email_number, "newbie@mail.example");
        click(R.id.btn_email_confirm);
        assertTrue(app.toastShown(R.string.rs31));
        // The code is the one the test server issued for that address, read back through the
        // driver instead of from a mail.
        type(R.id.et_confirm_number, app.server.emailCode("newbie@mail.example"));
        click(R.id.btn_join2_confirm_final);
        assertTrue(app.runUntilShown(MemberInfoActivity.class, 10000));

        // A reference to the form is kept because its authkey field is read after the SMS request
        // is sent.
        MemberInfoActivity form = (MemberInfoActivity) app.current;
        assertEquals("newbie@mail.example", text(R.id.et_join3_email));
        type(R.id.et_phone_number, "01012345678");
        click(R.id.btn_phone_confirm);
        assertTrue(shows(R.id.tv_phone_possible_guide, s(R.string.info_text_valid_phone_number)));
        type(R.id.et_confirm_number, form.authkey); // the SMS's code
        click(R.id.btn_join2_confirm_final);
        // Both fields turn disabled once the SMS code is accepted, which locks the confirmed
        // number; waiting for this stops the card step from starting too early.
        assertTrue(app.runUntil(() -> !v(R.id.et_phone_number).isEnabled() && !v(R.id.et_confirm_number).isEnabled(), 10000));
        // A card number the server accepts; cardNumberCheckAndItsRefusals shows which numbers it
        // turns down.
        type(R.id.et_joint3_confirm_card_number, "2000000000000001");
        type(R.id.et_joint3_password, "newpass12");
        type(R.id.et_joint3_password_confirm, "newpass12");
        // The password helper text is updated as the fields change, so it is checked at once
        // without polling.
        assertEquals("✓ " + s(R.string.signup_memberinfo_valid_password), text(R.id.tv_password_helper_text));
        type(R.id.et_referral, "BOB21");
        click(R.id.btn_referral_code_confirm);
        assertTrue(shows(R.id.tv_referral_guide, "✓ " + s(R.string.signup_memberinfo_referral_helper_text_right)));
        // Each click on an agreement box also opens that agreement's page; webPage takes that
        // start off the queue so the next check sees only its own page.
        click(R.id.cb_agree_1);
        assertTrue(webPage().contains("clause"));
        click(R.id.cb_agree_2);
        assertTrue(webPage().contains("privacy"));
        click(R.id.cb_agree_age);
        assertTrue(webPage().endsWith("/kr/member/member_data?under14=t&card_no="));
        click(R.id.btn_join3_re_join);
        assertTrue(app.runUntilShown(RegisterFaceActivity.class, 10000));

        // The hidden progress view is taken as the face screen's own login having finished;
        // clicking before that could act before there is a session.
        assertTrue(app.runUntil(() -> v(R.id.progress).getVisibility() != View.VISIBLE, 10000)); // logged in
        click(R.id.all_agree);
        // A generated JPEG with one face, written to the app's external files directory and handed
        // back as if picked from the album.
        RegisterFaceActivityTest.pickFromAlbum(app, RegisterFaceActivityTest.photo(app.context.getExternalFilesDir(null), "me.jpg", 1));
        assertTrue(app.runUntilShown(SignupCompletionActivity.class, 10000));
        assertEquals(s(R.string.card_menu_face_info_reg), ShadowToast.getTextOfLatestToast());
        assertEquals(s(R.string.app_tutorial_text10), text(R.id.btn_start_phoenix));
        click(R.id.btn_start_phoenix);
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        // The new account's card is looked for on the first home screen's card swiper.
        View swiper = v(R.id.card_swiper_view);
        // A 1080x1920 bitmap stands as the frame the swiper draws into, since nothing draws it on
        // screen under Robolectric.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The id given at sign-up is read before the login below can change JoinData.
        String id = JoinData.m_id;
        // Each poll draws the swiper and fires onDraw so its draw-time work runs. It then reads
        // the private card_inner_views array, takes element 1 and reads that element's
        // tv_card_name, until the name shows the new id or 10 s pass.
        assertTrue(app.runUntil(() -> {
            swiper.draw(new Canvas(bitmap)); // the host's frame, as in AppStartHomeTest
            swiper.getViewTreeObserver().dispatchOnDraw();
            TextView name = (TextView) field(Array.get(field(swiper, "card_inner_views"), 1), "tv_card_name");
            return name != null && id.equals(name.getText().toString()); // the new card carries the new id as its name
        }, 10000));

        // later, from the login screen, with the e-mail and password chosen above
        app.start(new Intent(app.context, LoginStep1Activity.class));
        // Logs in with the e-mail and password chosen during sign-up; the account id stored after
        // the login must equal the one captured at sign-up.
        type(R.id.tf_id, "newbie@mail.example");
        type(R.id.tf_pw, "newpass12");
        click(R.id.ib_login);
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        assertEquals(id, UserInfo.getAccountId(app.context));
    }

    @Test
    public void emailAlreadyUsedWrongCodeAndThreeMinuteExpiry() {
        // The screen reads the static isSNS flag, so it is reset here rather than left as an
        // earlier test set it.
        JoinData.isSNS = false;
        app.start(new Intent(app.context, EmailVerificationActivity.class));
        type(R.id.et_email_number, "alice@mail.example");
        click(R.id.btn_email_confirm);
        // The first address is already registered, so no code is sent; the second one gets a code.
        assertTrue(app.toastShown(R.string.join_used_mail));
        type(R.id.et_email_number, "late@mail.example");
        click(R.id.btn_email_confirm);
        assertTrue(app.toastShown(R.string.rs31));
        // Any code that does not match gets rs68, and the field stays open for another try.
        type(R.id.et_confirm_number, "000000x");
        click(R.id.btn_join2_confirm_final);
        assertTrue(app.toastShown(R.string.rs68));
        // Moving the main looper's clock on by three minutes runs the code's expiry timer without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(!v(R.id.et_confirm_number).isEnabled());
        AlertDialog expired = dialog();
        assertEquals(s(R.string.rs67), ((TextView) expired.findViewById(android.R.id.message)).getText().toString());
        // Confirming the expiry dialog sends the user back to the login screen.
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
    }

    /** The member form as the e-mail step leaves it for this nation. */
    MemberInfoActivity form(String nation) {
        // These are the static values the e-mail step leaves behind. The per-nation address is
        // built from the code, so "US" gives an address starting with "us". The static referral
        // code is emptied so one test's code cannot reach the next.
        JoinData.nationcode = nation;
        JoinData.isSNS = false;
        JoinData.email = nation.toLowerCase() + "@mail.example";
        MemberInfoActivity.referralCode = "";
        Setting.set(app.context, "login_type", true);
        MemberInfoActivity form = (MemberInfoActivity) app.start(new Intent(app.context, MemberInfoActivity.class));
        // The condition is never true, so this just runs the looper for 300 ms to let the form's
        // start-up work settle; the false it returns is ignored on purpose.
        app.runUntil(() -> false, 300);
        return form;
    }

    /**
     * The password goes into both fields so the pair always matches. The three agreement boxes are
     * set with setChecked, which, unlike a click, opens no terms page.
     */
    void fill(String card, String password, boolean agree) {
        type(R.id.et_joint3_confirm_card_number, card);
        type(R.id.et_joint3_password, password);
        type(R.id.et_joint3_password_confirm, password);
        for (int id : new int[] {R.id.cb_agree_1, R.id.cb_agree_2, R.id.cb_agree_age}) ((CheckBox) v(id)).setChecked(agree);
    }

    /**
     * setChecked changes the box without the click that would open its page.
     */
    void check(int id, boolean on) { ((CheckBox) v(id)).setChecked(on); }

    /** Types the number and checks that the form's watcher lights the button. */
    void typePhone(String number) {
        type(R.id.et_phone_number, number);
        // The number is typed up to three more times while the confirm button stays disabled; if
        // the first typing already enabled it, the loop does not run. The assertion then fails the
        // test if the watcher never lit it.
        for (int k = 0; k < 3 && !v(R.id.btn_phone_confirm).isEnabled(); k++) type(R.id.et_phone_number, number);
        assertTrue(v(R.id.btn_phone_confirm).isEnabled());
    }

    @Test
    public void phoneUsedWrongCodeDailyLimitAndRequired() {
        form("KR");
        // This number already belongs to another account, so the request is refused with both a
        // toast and a ✗ guide line.
        type(R.id.et_phone_number, "01055550001"); // alice's
        click(R.id.btn_phone_confirm);
        assertTrue(app.toastShown(R.string.join_used_phone_number));
        assertEquals("✗ " + s(R.string.join_used_phone_number), text(R.id.tv_phone_possible_guide));
        // Each round uses up one send: the number field locks, a wrong code is refused, and idling
        // three minutes expires the code and unlocks the field for the next send.
        for (int i = 0; i < 3; i++) { // the stand-in's daily limit: 3
            typePhone("01077770000");
            click(R.id.btn_phone_confirm);
            assertTrue(app.runUntil(() -> !v(R.id.et_phone_number).isEnabled(), 10000)); // code sent
            assertEquals(s(R.string.info_text_valid_phone_number), text(R.id.tv_phone_possible_guide));
            type(R.id.et_confirm_number, "x" + i);
            click(R.id.btn_join2_confirm_final);
            assertEquals(s(R.string.join_not_match_sms), ShadowToast.getTextOfLatestToast());
            // The toast record is cleared so that the next round's check cannot match this round's
            // toast.
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3)); // the code's time runs out
            assertTrue(v(R.id.et_phone_number).isEnabled());
        }
        // A fourth send on the same day is refused with the limit toast.
        typePhone("01077770000");
        click(R.id.btn_phone_confirm);
        assertTrue(app.toastShown(R.string.join_limit_sms));
        // The phone was never confirmed, so an otherwise complete form is refused with rs59.
        fill("2000000000000001", "newpass12", true);
        click(R.id.btn_join3_re_join);
        assertEquals(s(R.string.rs59), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardNumberCheckAndItsRefusals() {
        form("US");
        // A five-digit card number is refused with the wrong-card toast on submit.
        fill("12345", "newpass12", true);
        type(R.id.et_referral, "BOB21");
        click(R.id.btn_referral_code_confirm);
        // The referral code is confirmed first so that submitting reaches the card check instead
        // of the no-referral question.
        assertTrue(shows(R.id.tv_referral_guide, "✓ " + s(R.string.signup_memberinfo_referral_helper_text_right)));
        click(R.id.btn_join3_re_join);
        assertEquals(s(R.string.signup_memberinfo_toast_pdcard_wrong), ShadowToast.getTextOfLatestToast());
        // numbers[i] pairs with answers[i], so "2000000000000002" must give join_not_used_card;
        // each number is passed as the assertion message so a failure names it.
        String[] numbers = {"2000000000000002", "1000000000000011", "2000000000000003", "2000000000000004", "2999999999999999"};
        int[] answers = {R.string.join_not_used_card, R.string.join_used_card1, R.string.join_not_available_card,
                R.string.join_used_card2, R.string.join_not_regist_card}; // verifyCardNo 1..5
        for (int i = 0; i < numbers.length; i++) {
            type(R.id.et_joint3_confirm_card_number, numbers[i]);
            click(R.id.btn_join3_re_join);
            assertTrue(numbers[i], app.toastShown(answers[i]));
        }
    }

    void joinWithVirtualCard(String nation) {
        form(nation);
        // The card number is left empty and the no-card choice is picked, which asks for a virtual
        // card; with no referral code the submit raises a question, and its positive button goes
        // on.
        fill("", "newpass12", true);
        click(R.id.rb_card_not);
        click(R.id.btn_join3_re_join); // no referral code: the app asks, the user goes on
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void virtualCardOnlyWhereTheNationHasThem() {
        joinWithVirtualCard("JP");
        // A JP join fails to create the id, while the same steps for US reach the face step.
        assertTrue(app.toastShown(R.string.join_failed_create_id));
        joinWithVirtualCard("US");
        assertTrue(app.runUntilShown(RegisterFaceActivity.class, 10000));
    }

    @Test
    public void passwordRuleAndAgreements() {
        form("US");
        // "short1" (6 characters), "long12345678x" (13) and "new-pass12" (with a hyphen) each
        // leave the invalid-format text, while "newpass12" (9 letters and digits) passes in the
        // other tests.
        fill("2000000000000001", "short1", false);
        String invalid = "✗ " + s(R.string.signup_memberinfo_invalid_format_password);
        assertEquals(invalid, text(R.id.tv_password_helper_text));
        fill("2000000000000001", "long12345678x", false);
        assertEquals(invalid, text(R.id.tv_password_helper_text));
        fill("2000000000000001", "new-pass12", false);
        assertEquals(invalid, text(R.id.tv_password_helper_text));
        // The confirmation is typed first and the password last, so the mismatch text shown is the
        // one left by the check on the password field.
        type(R.id.et_joint3_password_confirm, "newpass13");
        type(R.id.et_joint3_password, "newpass12");
        assertEquals("✗ " + s(R.string.signup_memberinfo_not_matched_password), text(R.id.tv_password_helper_text));
        // fill left every box unchecked, so the submit stops at the all-agreements toast. Each
        // later step fixes one box to reach the next check: age, the first terms (rs61), the
        // second terms (rs62), and finally the mismatched password.
        click(R.id.btn_join3_re_join);
        assertEquals(s(R.string.signup_memberinfo_require_confirm_all), ShadowToast.getTextOfLatestToast());
        check(R.id.cb_agree_1, true);
        check(R.id.cb_agree_2, true);
        click(R.id.btn_join3_re_join);
        assertEquals(s(R.string.signup_memberinfo_confirm_age_alert), ShadowToast.getTextOfLatestToast());
        check(R.id.cb_agree_age, true);
        check(R.id.cb_agree_1, false);
        click(R.id.btn_join3_re_join);
        assertEquals(s(R.string.rs61), ShadowToast.getTextOfLatestToast());
        check(R.id.cb_agree_1, true);
        check(R.id.cb_agree_2, false);
        click(R.id.btn_join3_re_join);
        assertEquals(s(R.string.rs62), ShadowToast.getTextOfLatestToast());
        check(R.id.cb_agree_2, true);
        click(R.id.btn_join3_re_join);
        assertEquals(s(R.string.signup_memberinfo_toast_password_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void referralWrongScannedOrLeftEmpty() throws Exception {
        MemberInfoActivity form = form("US");
        fill("2000000000000001", "newpass12", true);
        // The server rejects this code, so the guide shows ✗ and a submit with it gets the
        // referral alert toast.
        type(R.id.et_referral, "NOPE1");
        click(R.id.btn_referral_code_confirm);
        assertTrue(shows(R.id.tv_referral_guide, "✗ " + s(R.string.signup_memberinfo_referral_helper_text_wrong)));
        click(R.id.btn_join3_re_join);
        assertEquals(s(R.string.signup_memberinfo_referral_code_alert), ShadowToast.getTextOfLatestToast());

        click(R.id.btn_referral_qrcode);
        assertTrue(app.runUntilShown(CustomScannerActivity.class, 10000));
        // the camera and decoder answer with a referral link, as ReferralActivity shows it
        Field capture = CustomScannerActivity.class.getDeclaredField("capture"), beep = CaptureManager.class.getDeclaredField("beepManager");
        capture.setAccessible(true);
        beep.setAccessible(true);
        ((BeepManager) beep.get(capture.get(app.current))).setBeepEnabled(false); // no sound under Robolectric on Java 17
        // The BarcodeView's private callback is called directly with a decoded QR result, as the
        // camera and decoder would; the result has no raw bytes or points.
        BarcodeView camera = ((DecoratedBarcodeView) v(R.id.zxing_barcode_scanner)).getBarcodeView();
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(camera)).barcodeResult(new BarcodeResult(
                new Result("https://qr/signup/referral.json?referral_code=ALICE11", null, null, BarcodeFormat.QR_CODE), null));
        // The scanner finishes once it has handed the code back.
        assertTrue(app.runUntil(() -> app.current.isFinishing(), 10000));
        // The helpers read app.current, so it is pointed back at the form kept from form("US") to
        // read that form's fields.
        app.current = form;
        assertTrue(shows(R.id.tv_referral_guide, "✓ " + s(R.string.signup_memberinfo_referral_helper_text_right)));
        // The field gets the value of the link's referral_code parameter.
        assertEquals("ALICE11", text(R.id.et_referral));

        // A new form with no referral code: submitting asks by dialog, and the negative button
        // keeps the user on the form.
        form("US");
        fill("2000000000000001", "newpass12", true);
        click(R.id.btn_join3_re_join);
        AlertDialog ask = dialog();
        assertEquals(s(R.string.signup_referral_popup_message_wrong_referral_code),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the looper for 500 ms gives any screen change time to happen before the check.
        app.runUntil(() -> false, 500);
        assertTrue(app.current instanceof MemberInfoActivity);
    }
}

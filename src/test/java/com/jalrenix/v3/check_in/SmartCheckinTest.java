package com.jalrenix.v3.check_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.activity.QRCodeScanActivity;
import com.jalrenix.v3.activity.VirtualQRActivity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.util.net.web.WebView_Activity;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** Smart check-in from the FAB, a shake and dartmain://checkin: the chosen card's PIN with its countdown, expiry, the QR scan entry
 * (VirtualQRActivity) opening the scanned link with the card. */
@RunWith(RobolectricTestRunner.class)
public class SmartCheckinTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void start() throws Exception {
        Main_Activity.my_card_list = new ArrayList<>();
    }

    /**
     * Returns whatever the PIN view shows. Before the answer arrives it is not six digits, so
     * callers wait on that pattern.
     */
    String pin() {
        return ((TextView) app.current.findViewById(R.id.tv_check_in_number)).getText().toString();
    }

    /**
     * Logs alice in through the splash, so Main has a session and cards for the check-in.
     */
    void openMain() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
    }

    @Test
    public void fabShowsChosenCardsPinCountdownAndClosesAtExpiry() {
        openMain();
        app.current.findViewById(R.id.fab).performClick();
        assertTrue(app.runUntilShown(SmartCheckinActivity.class, 5000));
        assertTrue(app.runUntil(() -> pin().matches("\\d{6}"), 5000));
        String first = pin();
        ((ViewPager2) app.current.findViewById(R.id.card_slide_viewPager)).setCurrentItem(1); // swipe to AliceB
        // Page 1 is AliceB. Its PIN must differ from the first card's, and the title AliceB 체크인
        // must be on screen.
        assertTrue(app.runUntil(() -> pin().matches("\\d{6}") && !pin().equals(first) && app.texts().contains("AliceB 체크인"), 5000));
        // About 1.2 seconds pass. From a start of 3:00 the timer then reads 2:58, which matches
        // 2:5 followed by one digit.
        app.runUntil(() -> false, 1200);
        assertTrue(((TextView) app.current.findViewById(R.id.tv_time)).getText().toString().matches("2:5\\d"));
        // Idling three minutes runs the countdown out. The screen finishes and shows the
        // smartlogin_finish_timer toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(app.current.isFinishing());
        assertEquals(app.context.getString(R.string.smartlogin_finish_timer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shakeOpensCheckinAndQrScanTakesChosenCard() throws Exception {
        openMain();
        ((Main_Activity) app.current).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setTimestamp(1).setValues(new float[] {30f, 0f, 9.8f}).build());
        // An x reading of 30 on the accelerometer counts as a shake strong enough to open the
        // check-in.
        assertTrue(app.runUntilShown(SmartCheckinActivity.class, 5000));
        assertTrue(app.runUntil(() -> pin().matches("\\d{6}"), 5000));
        ((ViewPager2) app.current.findViewById(R.id.card_slide_viewPager)).setCurrentItem(1);
        // Gives the card change time to settle before the scan is opened.
        app.runUntil(() -> false, 500);
        app.current.findViewById(R.id.imv_dart_machine).performClick();
        assertTrue(app.runUntilShown(QRCodeScanActivity.class, 5000));
        // QRCodeScanActivity is the entry screen. It opens VirtualQRActivity, whose result must
        // come back to it.
        Activity entry = app.current;
        assertTrue(app.runUntilShown(VirtualQRActivity.class, 5000));
        // the camera and decoder answer with a machine link; the capture screen's result goes back to the entry
        BarcodeView camera = ((DecoratedBarcodeView) app.current.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // The callback field is private, so reflection reaches it. If the field were renamed,
        // NoSuchFieldException would fail the test.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(camera)).barcodeResult(new BarcodeResult(
                new Result("https://qr/machine.json?m=pro", null, null, BarcodeFormat.QR_CODE), null));
        // The capture screen finishes once it has a result.
        assertTrue(app.runUntil(() -> app.current.isFinishing(), 5000));
        // The capture screen's own intent is used as the request when its result code and data go
        // back to the entry.
        shadowOf(entry).receiveResult(app.current.getIntent(), shadowOf(app.current).getResultCode(), shadowOf(app.current).getResultIntent());
        Intent page = shadowOf(entry).getNextStartedActivity();
        assertEquals(WebView_Activity.class.getName(), page.getComponent().getClassName());
        // The scanned link gets &c_seq=12 appended, because it already has a query. The value is
        // the sequence of the card chosen on the check-in screen.
        assertEquals("https://qr/machine.json?m=pro&c_seq=12", page.getStringExtra("web_url"));
    }

    Intent deepLink() {
        // setPackage limits resolution to this app. The resolved class is then set, so app.start
        // gets an explicit intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dartmain://checkin")).setPackage(app.context.getPackageName());
        return link.setClassName(app.context, app.context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void deepLinkShowsPinWhenLoggedInElseAsksLogin() {
        // Without a stored account, the link leads to the login screen first.
        app.start(deepLink());
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 5000));

        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        app.start(deepLink());
        assertTrue(app.runUntil(() -> pin().matches("\\d{6}"), 5000));
    }

    @Test
    public void refusedPinShowsFailure() throws Exception {
        openMain();
        app.current.findViewById(R.id.fab).performClick();
        assertTrue(app.runUntilShown(SmartCheckinActivity.class, 5000));
        assertTrue(app.runUntil(() -> pin().matches("\\d{6}"), 5000));
        // With the session ended, the PIN request made by switching cards is refused.
        app.endSession();
        ((ViewPager2) app.current.findViewById(R.id.card_slide_viewPager)).setCurrentItem(1);
        assertTrue(app.runUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(android.R.id.message);
            // contentEquals compares the dialog's CharSequence text directly, without turning it
            // into a String first.
            return m != null && app.context.getString(R.string.smartlogin_failed_pin).contentEquals(m.getText());
        }, 5000));
    }
}

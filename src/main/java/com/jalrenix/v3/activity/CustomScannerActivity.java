/*
 * Runs a ZXing CaptureManager on the embedded scanner view and forwards each lifecycle and
 * permission callback to it. A scan result is acted on only while both statics are set. The
 * referral_code query parameter of the scanned text then goes to the delegate, the statics are
 * cleared and the screen closes. Callers must set both statics before starting this activity.
 */
package com.jalrenix.v3.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.databinding.ActivityCustomScannerBinding;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

/**
 * The sign-up form's camera screen (layout activity_custom_scanner). Started with
 * signupWithReferralScannable and a delegate, it hands the referral_code of the scanned link to
 * the delegate.
 */
public class CustomScannerActivity extends AppCompatActivity {

    /**
     * Set by the caller before launch and reset after one delivered code, so a later scan does
     * nothing unless it is armed again.
     */
    public static boolean signupWithReferralScannable = false;
    /**
     * Static, so it outlives this activity until cleared in returnResult.
     */
    public static CustomScannerActivityDelegate delegate;

    CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCustomScannerBinding binding = ActivityCustomScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imvClose.setOnClickListener(v -> finish());

        // returnResult is overridden so the scan is handled here instead of being returned as an
        // activity result.
        capture = new CaptureManager(this, binding.zxingBarcodeScanner) {
            @Override
            protected void returnResult(BarcodeResult rawResult) {
                // When the statics are not armed, the result is ignored and the screen stays open.
                if (signupWithReferralScannable && delegate != null) {
                    delegate.setReferralCode(Uri.parse(rawResult.getText()).getQueryParameter("referral_code"));
                    // Both statics are cleared before finish(), so the next launch starts unarmed.
                    signupWithReferralScannable = false;
                    delegate = null;
                    finish();
                }
            }
        };
        // initializeFromIntent has to run before decode(), which starts continuous decoding on the
        // scanner view.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened and released only through these forwarded lifecycle calls.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera-permission answer is forwarded so the CaptureManager can react to it.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

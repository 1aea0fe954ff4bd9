/*
 * Starts a ZXing scan through IntentIntegrator with VirtualQRActivity as the capture screen,
 * accepting only QR codes, and handles the answer in onActivityResult. The scanned text is used in
 * one of two ways. In referral mode its referral_code is stored on MemberInfoActivity. In check-in
 * mode the card's c_seq is added to the link and the link opens in a web view. Every answer, even
 * a cancelled one, clears referral mode and closes this screen.
 */
package com.jalrenix.v3.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalrenix.v3.R;
import com.jalrenix.v3.join.MemberInfoActivity;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.ui.UIUtil;

/**
 * Scans a QR code with VirtualQRActivity. With signupWithReferralScannable the scanned
 * referral link gives its referral_code to the sign-up form (MemberInfoActivity); with the extra
 * qr_check_in_c_seq (smart check-in) the scanned link opens with the card's c_seq.
 */
public class QRCodeScanActivity extends AppCompatActivity {

    /**
     * When true, referral mode takes precedence over check-in, even if the check-in extra is
     * present.
     */
    public static boolean signupWithReferralScannable = false;

    /**
     * Null unless the caller passes qr_check_in_c_seq; it also selects the layout.
     */
    String checkInCSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkInCSeq = getIntent().getStringExtra("qr_check_in_c_seq");
        setContentView(checkInCSeq != null ? R.layout.activity_q_r_code_scan_face : R.layout.activity_q_r_code_scan);
        // The scan starts only on first creation; after a recreation the pending scan result still
        // arrives in onActivityResult.
        if (savedInstanceState == null) {
            new IntentIntegrator(this).setCaptureActivity(VirtualQRActivity.class)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).setBeepEnabled(false).initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult gives null for a request code that is not the integrator's, and a
        // cancelled scan gives null contents; both skip to the cleanup below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        String contents = result == null ? null : result.getContents();
        if (contents != null) {
            if (signupWithReferralScannable) {
                MemberInfoActivity.referralCode = Uri.parse(contents).getQueryParameter("referral_code");
            } else if (checkInCSeq != null) {
                // appendQueryParameter keeps the existing query, so a link like "…/in?a=1" with
                // c_seq "7" becomes "…/in?a=1&c_seq=7".
                String url = Uri.parse(contents).buildUpon().appendQueryParameter("c_seq", checkInCSeq).build().toString();
                UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, null, url), null);
            }
        }
        // Cleared on every path, including cancel.
        signupWithReferralScannable = false;
        finish();
    }
}

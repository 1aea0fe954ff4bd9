/*
 * Scanner screen that reuses the library's CaptureActivity unchanged; onCreate only defers to the
 * inherited setup.
 */
package com.jalrenix.v3.activity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class VirtualQRActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

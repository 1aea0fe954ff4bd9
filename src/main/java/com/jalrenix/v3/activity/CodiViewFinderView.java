/*
 * A ZXing ViewfinderView with no behaviour of its own; the two-argument constructor lets a layout
 * inflate it.
 */
package com.jalrenix.v3.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * QR 스캐너 화면의 뷰파인더 (custom_barcode_scanner 레이아웃)
 */
public class CodiViewFinderView extends ViewfinderView {

    public CodiViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.jalrenix.v3.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * The viewfinder of layout custom_barcode_scanner (the scanner layout of CustomScannerActivity).
 */
public class CodiViewFinderView extends ViewfinderView {

    public CodiViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

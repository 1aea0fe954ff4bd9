/*
 * Subclass of the journeyapps BarcodeView that adds no behaviour of its own. Its three
 * constructors pass their arguments straight to the matching superclass constructors, so it can be
 * created from code or inflated from a layout.
 */
package com.jalrenix.v3.activity.menudrawer;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.BarcodeView;

public class CustomBarcodeView extends BarcodeView
{
    public CustomBarcodeView(Context context)
    {
        super(context);
    }

    public CustomBarcodeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomBarcodeView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}

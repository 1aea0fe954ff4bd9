/*
 * Scales a bitmap to an exact width and height, ignoring its aspect ratio, with filtering turned
 * off.
 */
package com.jalrenix.v3.util.ui;

import android.graphics.Bitmap;

public class ImageUtil { static final String TAG = "ImageUtil";

    public static Bitmap resizeMarker(Bitmap bitmap, int wide, int hight) {
        return Bitmap.createScaledBitmap(
                bitmap,
                wide,
                hight,
                false
        );
    }
}

/*
 * Spaces shop list rows vertically, with an 8dp top offset on each row and 5dp on the first row,
 * converted to pixels using the screen density.
 */
package com.jalrenix.v3.shop.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ShopListMargine extends RecyclerView.ItemDecoration {


    private float density;

    public ShopListMargine(float density) {
        this.density = density;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        outRect.top = getpixel(8);

        if (pos == 0) {
            outRect.top = getpixel(5);
        }

    }


    private int getpixel(double dpvalue) {
        // Rounds to the nearest pixel: 8dp at density 2.75 gives 22.5, which truncates to 22.
        return (int) (dpvalue * density + 0.5);
    }
}

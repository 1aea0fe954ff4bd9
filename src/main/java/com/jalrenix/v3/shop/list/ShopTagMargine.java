package com.jalrenix.v3.shop.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ShopTagMargine extends RecyclerView.ItemDecoration {

    private float density;

    public ShopTagMargine(float density) {
        this.density = density;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        // Tags sit in a row 6dp apart; the first one starts 16dp from the left edge.
        outRect.left = getpixel(pos == 0 ? 16 : 6);
    }

    private int getpixel(double dpvalue) {
        return (int) (dpvalue * density + 0.5);
    }
}

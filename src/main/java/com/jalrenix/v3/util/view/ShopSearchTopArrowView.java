/*
 * Paints one filled, downward-pointing triangle hanging from the top edge near the right side of
 * the view, converting its dp sizes to pixels on every draw.
 */
package com.jalrenix.v3.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.ui.UIUtil;

/**
 * 下向きの三角矢印を描画するビュー
 */
public class ShopSearchTopArrowView extends View {

    static final String TAG = "ShopSearchTopArrowView";

    public ShopSearchTopArrowView(Context context) {
        super(context);
    }

    public ShopSearchTopArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopSearchTopArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        final Paint mPaint = new Paint();
        final Path path = new Path();

        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.list_divider));
        mPaint.setStrokeWidth(UIUtil.DpToPixel(getContext(), 1f));

        int arrowOffsetRight = UIUtil.DpToPixel(getContext(), 14f);

        int halfArrowWidth = UIUtil.DpToPixel(getContext(), 15f);

        final int arrowWidth = halfArrowWidth * 2;
        final int arrowHeight = halfArrowWidth;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.top_title_color));

        // 矢印を下向きに
        final float originY = 0f;
        // Places the triangle's right corner 14dp from the right edge; e.g. width 360px at density
        // 2 gives halfArrowWidth 30, arrowWidth 60 and originX 360 - 60 - 28 = 272.
        final float originX = (float) (getWidth() - arrowWidth - arrowOffsetRight);
        // The top edge runs from originX to originX + arrowWidth at y = 0, and the apex sits
        // halfArrowWidth below its middle, so the triangle is twice as wide as it is tall and
        // points down; in the example above the apex is at (302, 30).
        path.moveTo(originX, originY);
        path.lineTo(originX + halfArrowWidth, originY + arrowHeight);
        path.lineTo(originX + arrowWidth, originY);
        path.lineTo(originX, originY);
        path.close();
        canvas.drawPath(path, mPaint);

        super.onDraw(canvas);
    }
}

/*
 * ViewFlipper that draws a row of page dots centred near its bottom edge over its children,
 * filling the displayed child's dot with paintCurrent and the rest with paintNormal. The setters
 * do not redraw; new values apply at the next draw.
 */
package com.jalrenix.v3.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 아래쪽 가운데에 페이지 점을 그리는 ViewFlipper (반지름, 간격은 px; 현재 페이지는 paintCurrent)
 */
public class ViewFlipperIndicator extends ViewFlipper {
    private int radius = 10;
    private int margin = 10;
    private Paint paintCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewFlipperIndicator(Context context) {
        super(context);
    }

    public ViewFlipperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setPaintCurrent(Paint paint) {
        paintCurrent = paint;
        // The given Paint is kept and changed, not copied.
        paintCurrent.setAntiAlias(true);
    }

    public void setPaintNormal(Paint paint) {
        paintNormal = paint;
        paintNormal.setAntiAlias(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the dots sit on top.
        super.dispatchDraw(canvas);
        int count = getChildCount();
        // A single page gets no dots.
        if (count <= 1) return;
        float step = radius * 2 + margin;
        // Row width is count*step - margin. With 3 pages, radius 10, margin 10 and width 400: step
        // 30, row 80, x = 170, centres at 170, 200, 230.
        float x = (getWidth() - (count * step - margin)) / 2f + radius;
        // Dot centres sit margin plus radius above the bottom edge.
        float y = getHeight() - margin - radius;
        int current = getDisplayedChild();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, radius, i == current ? paintCurrent : paintNormal);
        }
    }
}

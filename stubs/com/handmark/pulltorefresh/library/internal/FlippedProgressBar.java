// Stand-in for the pull-to-refresh library's internal FlippedProgressBar (no registry here serves the
// library), named in the app's pulling_progress_layout: a ProgressBar drawn mirrored left to right.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class FlippedProgressBar extends ProgressBar {
    public FlippedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}

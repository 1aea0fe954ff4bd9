/*
 * TextView that shrinks its text to fit its width on one line, starting from the size it had at
 * construction. Text and width changes both call fit, a static search that FontFitButton shares.
 */
package com.jalrenix.v3.util.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 글자가 폭에 맞게 한 줄로 들어가도록 글자 크기를 줄이는 TextView (처음 크기가 최대)
 */
public class FontFitTextView extends AppCompatTextView {
    private final float maxSize;

    public FontFitTextView(Context context) {
        this(context, null);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // maxSize is 0 during the super constructor's first setText, which skips that call.
        if (maxSize > 0) fit(this, maxSize, getWidth(), 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) fit(this, maxSize, w, 0);
    }

    /**
     * maxSize 부터 1px 씩 줄여, 글자가 폭 w 안에 (h > 0 이면 여러 줄로 높이 h 안에) 들어가는 크기로 맞춘다.
     * 최소 크기는 8sp.
     */
    public static void fit(TextView view, float maxSize, int w, int h) {
        // Padding and compound drawables are taken off the space the text may use.
        int aw = w - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        int ah = h - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
        // Before layout the width is 0, so fitting waits for onSizeChanged.
        if (aw <= 0) return;
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, view.getResources().getDisplayMetrics());
        CharSequence text = view.getText();
        TextPaint paint = new TextPaint(view.getPaint());
        float size = maxSize;
        // Steps down 1px from maxSize until the text fits or the size reaches the 8sp floor (24px
        // at density 3).
        while (size > minSize) {
            paint.setTextSize(size);
            boolean fits = h > 0 ? height(text, paint, aw, view) <= ah : paint.measureText(text, 0, text.length()) <= aw;
            if (fits) break;
            size -= 1;
        }
        // The result is kept at the floor or above, so very long text may still overflow; setting
        // only on change avoids needless relayouts.
        if (size != view.getTextSize()) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
    }

    @SuppressWarnings("deprecation")
    private static int height(CharSequence text, TextPaint paint, int width, TextView view) {
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), view.getIncludeFontPadding()).getHeight();
    }
}

/*
 * Keeps the text no larger than its starting size by calling FontFitTextView.fit on every text
 * change and every real size change. Views limited to one line pass a height of 0; other views
 * pass their real height.
 */
package com.jalrenix.v3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.jalrenix.v3.util.view.FontFitTextView;

/**
 * 글자가 뷰 안에 들어가도록 글자 크기를 줄이는 EditText (처음 크기가 최대; 한 줄이면 폭, 여러 줄이면 높이에 맞춤)
 */
public class AutoResizeEditTextView extends AppCompatEditText {
    private final float maxSize;

    public AutoResizeEditTextView(Context context) {
        this(context, null);
    }

    public AutoResizeEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super() has applied the XML attributes, so the inflated text size becomes the
        // ceiling for every later fit.
        maxSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The superclass constructor can already call onTextChanged while the final field still
        // holds 0, so this guard skips fitting until maxSize is set.
        if (maxSize > 0) refit(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real change of width or height triggers a refit.
        if (w != oldw || h != oldh) refit(w, h);
    }

    private void refit(int w, int h) {
        FontFitTextView.fit(this, maxSize, w, getMaxLines() == 1 ? 0 : h);
    }
}

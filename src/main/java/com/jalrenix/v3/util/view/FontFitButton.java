/*
 * Button that shrinks its text to fit one line in its width through FontFitTextView.fit, using the
 * text size it had at construction as the largest size. It refits on each text change and each
 * width change.
 */
package com.jalrenix.v3.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 글자가 폭에 맞게 한 줄로 들어가도록 글자 크기를 줄이는 Button
 */
public class FontFitButton extends AppCompatButton {
    private final float maxSize;

    public FontFitButton(Context context) {
        this(context, null);
    }

    public FontFitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from XML or the theme at this point is the upper bound.
        maxSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // maxSize is still 0 while the super constructor sets the initial text, so that call is
        // skipped; before layout getWidth is 0 and fit returns early.
        if (maxSize > 0) FontFitTextView.fit(this, maxSize, getWidth(), 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One line depends only on width, so height changes are ignored and fit gets h = 0.
        if (w != oldw) FontFitTextView.fit(this, maxSize, w, 0);
    }
}

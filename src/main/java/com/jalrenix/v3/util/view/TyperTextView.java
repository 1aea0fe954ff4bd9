/*
 * Reveals text one character at a time. animateText stores the text and posts a Runnable on a
 * Handler, which shows one more character after each delay. After the full text it starts again
 * from empty, repeating while the view is attached.
 */
package com.jalrenix.v3.util.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TyperTextView extends AppCompatTextView {

    static final String TAG = TyperTextView.class.getSimpleName();

    private long mDelay = 150;
    private int mIndex;
    /**
     * Created with the looper of the thread that constructs the view, so the typing runs on that
     * thread.
     */
    private Handler mHandler = new Handler();
    private CharSequence mText;


    public TyperTextView(Context context) {
        super(context);
    }

    public TyperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TyperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void animateText(CharSequence text) {
        mText = text;
        mIndex = 0;

        setText("");
        // Removing any pending post first keeps two typing loops from running at once when this
        // method is called again.
        mHandler.removeCallbacks(characterTyper);
        mHandler.postDelayed(characterTyper, mDelay);
    }

    public void setCharacterDelay(long millis) {
        mDelay = millis;
    }

    private Runnable characterTyper = new Runnable() {
        @Override
        public void run() {
            // Shows the first mIndex characters, then advances; e.g. "abc" shows "", "a", "ab",
            // "abc", and then the index wraps to 0, giving a four-step cycle.
            setText(mText.subSequence(0, mIndex++));

            if (mIndex <= mText.length()) {
                mHandler.postDelayed(characterTyper, mDelay);
            } else if (mIndex > mText.length()) {
                mIndex = 0;
                mHandler.postDelayed(characterTyper, mDelay);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes from the current index instead of restarting, and only once animateText has
        // supplied text.
        if (mText != null) {
            mHandler.removeCallbacks(characterTyper);
            mHandler.postDelayed(characterTyper, mDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no more posts run for a detached view.
        mHandler.removeCallbacks(characterTyper);
        super.onDetachedFromWindow();
    }
}

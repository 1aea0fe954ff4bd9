/*
 * ListView that reports every scroll-position change to at most one registered listener.
 * onScrollChanged first runs the normal ListView handling and then calls the listener with no
 * arguments, so receivers have to read the scroll state themselves.
 */
package com.jalrenix.v3.activity.menudrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MenuListView extends ListView
{
    final static String TAG = "MenuListView";

    /**
     * The callback carries no offsets; it only signals that the scroll position moved.
     */
    public interface OnScrollChangedListener
    {
        public void onScrollChanged();
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    //--------------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------------
    public MenuListView(Context context)
    {
        super(context);
    }

    public MenuListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MenuListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    //--------------------------------------------------------------------------------
    // Override
    //--------------------------------------------------------------------------------
    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop)
    {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // A null listener, the initial state or set through setOnScrollChangedListener, makes
        // scroll changes pass silently.
        if (mOnScrollChangedListener != null)
        {
            mOnScrollChangedListener.onScrollChanged();
        }
    }

    //--------------------------------------------------------------------------------
    // Public
    //--------------------------------------------------------------------------------
    public void setOnScrollChangedListener(OnScrollChangedListener listener)
    {
        mOnScrollChangedListener = listener;
    }
}

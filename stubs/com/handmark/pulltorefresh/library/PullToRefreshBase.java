// Stand-in for the pull-to-refresh library's base view (com.handmark.pulltorefresh.library.PullToRefreshBase;
// no registry here serves the library). It holds the refreshable view (a list) under a spinner header. When
// the list is at its top, pulling down grows the header; letting go with the header past 64dp keeps the
// spinner showing and calls the OnRefreshListener; onRefreshComplete hides it again. Pull from the top only.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final ProgressBar mHeader;
    private final int mThreshold;
    private final int mTouchSlop;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = (int) (64 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is a bare indeterminate ProgressBar; the library's header is a loading layout
        // with an icon and pull, release and refreshing labels.
        mHeader = new ProgressBar(context);
        mHeader.setIndeterminate(true);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setHeaderHeight(0);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * The header is hidden at once here, where the library scrolls it back out of view.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        mHeader.getLayoutParams().height = height;
        mHeader.setVisibility(height > 0 ? VISIBLE : GONE);
        mHeader.requestLayout();
    }

    private boolean startsPull(float y) {
        return !mRefreshing && y - mDownY > mTouchSlop && !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsPull(ev.getY())) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && startsPull(ev.getY())) {
                    mPulling = true;
                }
                if (mPulling) {
                    setHeaderHeight((int) Math.min((ev.getY() - mDownY) / 2, mThreshold * 3 / 2f));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mHeader.getLayoutParams().height >= mThreshold) {
                        mRefreshing = true;
                        setHeaderHeight(mThreshold);
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh(this);
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}

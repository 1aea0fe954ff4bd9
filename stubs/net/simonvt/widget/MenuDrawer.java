// Stand-in for the old net.simonvt menu drawer's view (net.simonvt.widget.MenuDrawer; no registry here serves
// this library). It holds the menu on the left, 4/5 of its width, under the content; opening slides the
// content to the right to show the menu, closing slides it back. States: 0 closed, 1 closing, 4 opening, 8 open.
// Touch mode 0 (none) is the only mode the app sets: the drawer moves only when told to, never by dragging.
package net.simonvt.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MenuDrawer extends ViewGroup {
    public static final int STATE_CLOSED = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPENING = 4;
    public static final int STATE_OPEN = 8;

    private final FrameLayout mMenuContainer;
    private final FrameLayout mContentContainer;
    private int mState = STATE_CLOSED;

    public MenuDrawer(Context context) {
        super(context);
        mMenuContainer = new FrameLayout(context);
        mMenuContainer.setVisibility(INVISIBLE);
        mContentContainer = new FrameLayout(context);
        addView(mMenuContainer);
        addView(mContentContainer);
    }

    public ViewGroup getMenuContainer() {
        return mMenuContainer;
    }

    public ViewGroup getContentContainer() {
        return mContentContainer;
    }

    /** Mode 0 (none), the app's one mode, is how the drawer always behaves. */
    public void setTouchMode(int mode) {
    }

    public int getDrawerState() {
        return mState;
    }

    public void openMenu() {
        mMenuContainer.setVisibility(VISIBLE);
        slide(STATE_OPENING, STATE_OPEN, mMenuContainer.getWidth());
    }

    public void closeMenu() {
        slide(STATE_CLOSING, STATE_CLOSED, 0);
    }

    private void slide(int moving, int done, int offset) {
        mState = moving;
        mContentContainer.animate().cancel();
        mContentContainer.animate().translationX(offset).setDuration(250).withEndAction(() -> {
            mState = done;
            if (done == STATE_CLOSED) {
                mMenuContainer.setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        mMenuContainer.measure(MeasureSpec.makeMeasureSpec(width * 4 / 5, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mContentContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mMenuContainer.layout(0, 0, mMenuContainer.getMeasuredWidth(), b - t);
        mContentContainer.layout(0, 0, r - l, b - t);
        if (mState == STATE_OPEN) {
            mContentContainer.setTranslationX(mMenuContainer.getMeasuredWidth());
        }
    }
}

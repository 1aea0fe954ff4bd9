// Stand-in for the old net.simonvt menu drawer's MenuDrawerManager (no registry here serves this library):
// puts a MenuDrawer in the activity, with the content layout and the menu layout inside it, and opens and
// closes the menu. The active row (setActiveView) is marked activated.
package net.simonvt.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

public class MenuDrawerManager {
    private final Activity mActivity;
    private final MenuDrawer mMenuDrawer;
    private View mMenuView;
    private View mActiveView;

    /** dragMode 0: the drawer wraps the activity's content only (the one mode the app uses). */
    public MenuDrawerManager(Activity activity, int dragMode) {
        mActivity = activity;
        mMenuDrawer = new MenuDrawer(activity);
    }

    public MenuDrawer getMenuDrawer() {
        return mMenuDrawer;
    }

    public void setContentView(int layoutResId) {
        mMenuDrawer.getContentContainer().removeAllViews();
        LayoutInflater.from(mActivity).inflate(layoutResId, mMenuDrawer.getContentContainer(), true);
        mActivity.setContentView(mMenuDrawer);
    }

    public void setMenuView(int layoutResId) {
        mMenuDrawer.getMenuContainer().removeAllViews();
        mMenuView = LayoutInflater.from(mActivity).inflate(layoutResId, mMenuDrawer.getMenuContainer(), false);
        mMenuDrawer.getMenuContainer().addView(mMenuView);
    }

    public View getMenuView() {
        return mMenuView;
    }

    public void openMenu() {
        mMenuDrawer.openMenu();
    }

    public void closeMenu() {
        mMenuDrawer.closeMenu();
    }

    public int getDrawerState() {
        return mMenuDrawer.getDrawerState();
    }

    public void setActiveView(View view, int position) {
        if (mActiveView != null && mActiveView != view) {
            mActiveView.setActivated(false);
        }
        mActiveView = view;
        view.setActivated(true);
    }
}

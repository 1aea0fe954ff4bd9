/*
 * Hosts a shop list fragment and a shop map fragment in one container and swaps between them with
 * the inherited replaceFragment, always passing false as the second argument. The view is inflated
 * once and cached in a field, so header setup and click wiring happen only on the first
 * onCreateView. initView runs on the first onActivityCreated; it creates both children if the
 * fields are empty and shows the list. The search button toggles list and map, and is_map records
 * which one is showing. The condition button opens the machine conditions screen, and onResume
 * switches back to the list when the host activity's now_position is 3.
 */
package com.jalrenix.v3.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.constant.Const_SP;
import com.jalrenix.v3.fragment.container.BaseContainerFragment;
import com.jalrenix.v3.shop.activity.Activity_Shop_Machine_Conditions_;
import com.jalrenix.v3.shop.list.ShopListFragment;
import com.jalrenix.v3.shop.map.ShopMapFragment;
import com.jalrenix.v3.util.color.ColorTheme;
import com.jalrenix.v3.util.ui.UIUtil;

public class Container_Shop_ extends BaseContainerFragment implements View.OnClickListener {

    public static final int SHOP_SEARCH_POSITION = 0;
    public static final int SHOP_SEARCH_LOCAL = 2;
    public static final int SHOP_SEARCH_SHOP = 1;
    public static final int SHOP_SEARCH_MAX_COUNT = 4;

    public Fragment shop1;
    public Fragment shop2;
    public static boolean is_defalut = false;

    static final String TAG = "Container_Shop_";
    static final String GA_TAG_PAGE = "Shop";

    View view;
    RelativeLayout layout_title;
    ImageView btn_left;
    ImageView btn_condition;
    ImageView btn_search;
    TextView txt_title;
    FrameLayout layout_container;

    /**
     * Set on the first onActivityCreated so that initView runs only once and later calls keep
     * whichever child is showing.
     */
    private boolean mIsViewInited = false;
    private PopupWindow mPopupWindow;
    /**
     * True while shop2 is displayed; onClick reads it to pick the next child and icon, and
     * onResume resets it to false.
     */
    boolean is_map = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is returned as is, so setLayout and its findViewById
        // calls are not repeated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_container_shop, container, false);
            setLayout(view);
        }
        ((ApplicationController) getActivity().getApplicationContext()).reportFAScreen(GA_TAG_PAGE, getActivity(), TAG);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shop1 check means initView has already run. Setting now_position to 4 stops later
        // resumes from resetting again until the activity sets it back to 3, and shop_click is
        // cleared at the same time.
        if (shop1 != null && ((Main_Activity) getActivity()).now_position == 3) {
            ((Main_Activity) getActivity()).now_position = 4;
            ((Main_Activity) getActivity()).shop_click = false;
            replaceFragment(shop1, false);
            // Guards the case where setLayout has not yet assigned the button.
            if (btn_search != null) {
                btn_search.setImageResource(R.drawable.shop_search_list_item3_icon);
            }
            is_map = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mIsViewInited) {
            mIsViewInited = true;
            initView();
        }
    }

    private void initView() {

        // Existing instances are kept because the fields are public and may already hold
        // fragments.
        if (shop1 == null) {
            shop1 = new ShopListFragment();
        }

        if (shop2 == null) {
            shop2 = new ShopMapFragment();
        }

        // The list is shown first, which matches the initial is_map value of false.
        replaceFragment(shop1, false);
    }

    private void setLayout(View view) {

        layout_title = (RelativeLayout) view.findViewById(R.id.layout_title);
        btn_left = (ImageView) view.findViewById(R.id.btn_left);
        btn_left.setOnClickListener(this);
        btn_condition = (ImageView) view.findViewById(R.id.btn_condition);
        btn_condition.setOnClickListener(this);
        btn_search = (ImageView) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        btn_search.setVisibility(View.VISIBLE);
        View view_under_line = view.findViewById(R.id.view_under_line);
        view_under_line.setVisibility(View.GONE);
        // The colour is read from row 0, column 7 of the shared table, and the same tint is
        // applied to all three header buttons.
        int mColor = Const_SP.ColorTable[0][7];
        ColorTheme.setColorFilter(btn_left, mColor);
        ColorTheme.setColorFilter(btn_condition, mColor);
        ColorTheme.setColorFilter(btn_search, mColor);

        txt_title = (TextView) view.findViewById(R.id.txt_title);
        layout_container = (FrameLayout) view.findViewById(R.id.layout_container);
    }

    public void setTitleBar(boolean back) {
        // A null title leaves the current text unchanged, so only the back button's visibility
        // changes.
        setTitleBar(back, null);
    }

    public void setTitleBar(boolean back, String title) {
        if (back) {
            btn_left.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, so the title does not shift when
            // back is hidden.
            btn_left.setVisibility(View.INVISIBLE);
        }
        // A null or empty title keeps the previous text rather than clearing it.
        if (title != null && title.length() > 0) {
            txt_title.setText(title);
        }
    }

    public void hideTitleBar() {
        // GONE removes the bar's space so the container can use it.
        layout_title.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        layout_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_condition:
                // When that screen is destroyed it broadcasts a refresh key that listeners can
                // react to.
                UIUtil.startActivity(getActivity(), new Intent(getActivity(), Activity_Shop_Machine_Conditions_.class));
                break;
            case R.id.btn_left:
                getActivity().onBackPressed();
                break;
            // Every clicked view other than btn_condition and btn_left toggles here.
            default:
                // Toggle between the list and the map fragment
                if (is_map) {
                    // Example: with is_map false, one click sets icon item2, shows shop2 and sets
                    // is_map to true, and a second click restores item3 and shop1.
                    btn_search.setImageResource(R.drawable.shop_search_list_item3_icon);
                    replaceFragment(shop1, false);
                    is_map = false;
                } else {
                    btn_search.setImageResource(R.drawable.shop_search_list_item2_icon);
                    replaceFragment(shop2, false);
                    is_map = true;
                }
                break;
        }
    }
}

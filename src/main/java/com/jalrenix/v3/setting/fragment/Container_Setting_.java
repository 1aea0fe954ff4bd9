/*
 * Hosts the settings screen inside a container fragment with its own title bar. The layout is
 * inflated once and reused, and on the first onActivityCreated the container places
 * Fragment_Setting_ as its child through replaceFragment. Child fragments call setTitleBar to show
 * or hide the back arrow and set the title. Tapping the arrow forwards to the activity's back
 * handling.
 */
package com.jalrenix.v3.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalrenix.v3.R;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.constant.Const_SP;
import com.jalrenix.v3.fragment.container.BaseContainerFragment;
import com.jalrenix.v3.util.color.ColorTheme;

public class Container_Setting_ extends BaseContainerFragment implements View.OnClickListener {
    static final String TAG = "Container_Setting";
    static final String GA_TAG_PAGE = "Setting";

    ImageView btn_left;

    ImageView btn_right;

    TextView txt_title;

    RelativeLayout layout_title;

    ImageView image_title;

    View view;

    /**
     * Set on the first onActivityCreated so the child settings fragment is placed only once, not
     * again when the view is recreated.
     */
    public boolean mIsViewInited = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once; the view is reused when the fragment comes back
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_container_setting, container, false);
            // Views are bound and styled only on first inflation; later calls return the same view
            // with whatever state setTitleBar left on it.
            setLayout(view);
        }
        ((ApplicationController) getActivity().getApplicationContext()).reportFAScreen(GA_TAG_PAGE, getActivity(), TAG);
        return view;
    }

    /**
     * 최초 생성 시 레이아웃 처리
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mIsViewInited) {
            mIsViewInited = true;
            initView();
        }
    }

    /**
     * 최초 초기화
     */
    private void initView() {
        Fragment fragment = new Fragment_Setting_();
        replaceFragment(fragment, false);
    }

    private void setLayout(View view) {
        layout_title = (RelativeLayout) view.findViewById(R.id.layout_title);
        txt_title = (TextView) view.findViewById(R.id.txt_title);

        btn_left = (ImageView) view.findViewById(R.id.btn_left);
        btn_left.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.top_back_icon));
        // Hidden until a child asks for it through setTitleBar; INVISIBLE keeps its space in the
        // layout, so the title does not shift when it appears.
        btn_left.setVisibility(View.INVISIBLE);
        btn_left.setOnClickListener(this);

        btn_right = (ImageView) view.findViewById(R.id.btn_right);
        // The right button gets no click listener and stays invisible; it is only tinted below.
        btn_right.setVisibility(View.INVISIBLE);

        // Both buttons are tinted with the same fixed entry of Const_SP.ColorTable, row 0 and
        // column 7.
        int currentMainColor = Const_SP.ColorTable[0][7];
        ColorTheme.setColorFilter(btn_left, currentMainColor);
        ColorTheme.setColorFilter(btn_right, currentMainColor);

    }

    /**
     * A null or empty title leaves the previous text in place, so a caller can change only the
     * back button's visibility.
     */
    public void setTitleBar(boolean isBackBtnVisible, String title) {
        if (isBackBtnVisible)
            btn_left.setVisibility(View.VISIBLE);
        else
            btn_left.setVisibility(View.INVISIBLE);

        if (null != title && title.length() > 0)
            txt_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Only btn_left registers this listener, so that id is the only case handled.
        switch(v.getId()) {
            case R.id.btn_left: {
                getActivity().onBackPressed();
                break;
            }
        }
    }
}

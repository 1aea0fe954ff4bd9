package com.jalrenix.v3.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrenix.v3.R;
import com.jalrenix.v3.fragment.container.BaseContainerFragment;

/**
 * The first tab of Main_Activity: holds the logged-in home screen.
 */
public class Container_Home_ extends BaseContainerFragment {

	static final String TAG = Container_Home_.class.getSimpleName();

	public boolean mIsViewInited = false;

	public Container_Home_() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_container, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The home fragment is placed in this container only once.
		if (!mIsViewInited) {
			replaceFragment(new Fragment_Home(), false);
			mIsViewInited = true;
		}
	}
}

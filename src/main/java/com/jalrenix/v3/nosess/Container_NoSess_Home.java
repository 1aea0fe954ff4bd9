/*
 * Hosts the home screen shown without a session. It inflates the shared container layout, and on
 * the first onActivityCreated it places a Fragment_NoSess_Home inside it through the base class's
 * replaceFragment, passing false as the second argument.
 */
package com.jalrenix.v3.nosess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrenix.v3.R;
import com.jalrenix.v3.fragment.container.BaseContainerFragment;

public class Container_NoSess_Home extends BaseContainerFragment {

	
	static final String TAG = Container_NoSess_Home.class.getSimpleName();

	public boolean mIsViewInited = false;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		View view = inflater.inflate(R.layout.fragment_container, container, false);
		return view;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The flag keeps later onActivityCreated calls on this same instance from replacing the
		// inner fragment again, which would throw away its state.
		if (!mIsViewInited) {
			initView();
			mIsViewInited = true;
		}
	}

	public void initView() {
		
		replaceFragment(new Fragment_NoSess_Home(), false);
		
	}

}

/*
 * Fragment that only inflates the barcode smart-login layout and returns it, holding no state.
 * onActivityCreated just calls the parent and initView has an empty body, so no view setup happens
 * in this class.
 */
package com.jalrenix.v3.home.smartlogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalrenix.v3.R;

public class fragment_smart_login_barcode extends Fragment {
    static final String TAG = "fragment_smart_login_barcode";


    /*
     * 초기화 (Initialize)
     * */
    public fragment_smart_login_barcode() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_smart_login_barcode, container, false);

        return rootView;
    }

    /*
     * 뷰 초기화 (Initialize view)
     * */
    public void initView() {
    }
}

/*
 * Binds the activity_q_r_code_scan_face layout through its RelativeLayout root alone, with no
 * child references, so bind only checks and casts the root.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityQRCodeScanFaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityQRCodeScanFaceBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQRCodeScanFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQRCodeScanFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_q_r_code_scan_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQRCodeScanFaceBinding bind(@NonNull View rootView) {
    // The annotation is not enforced when the code runs, so a null root is caught here and
    // reported by its parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
    return new ActivityQRCodeScanFaceBinding((RelativeLayout) rootView);
  }
}

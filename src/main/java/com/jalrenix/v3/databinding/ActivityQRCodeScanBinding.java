/*
 * Binds the activity_q_r_code_scan layout, which exposes no child views here, only its
 * ConstraintLayout root, so inflate and bind perform no id lookups.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityQRCodeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityQRCodeScanBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQRCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQRCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_q_r_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQRCodeScanBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check is what rejects a null root, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ConstraintLayout fails this cast with ClassCastException.
    return new ActivityQRCodeScanBinding((ConstraintLayout) rootView);
  }
}

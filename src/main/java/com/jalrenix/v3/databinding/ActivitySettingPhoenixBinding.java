/*
 * Wraps the activity_setting_phoenix layout and exposes only its ConstraintLayout root; it looks
 * up no child views by ID.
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

public final class ActivitySettingPhoenixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySettingPhoenixBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPhoenixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPhoenixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_phoenix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPhoenixBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard. A null rootView fails here
    // with the message rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new ActivitySettingPhoenixBinding((ConstraintLayout) rootView);
  }
}

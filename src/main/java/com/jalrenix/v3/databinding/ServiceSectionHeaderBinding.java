/*
 * Binds the service_section_header layout, whose root is a single TextView with no children to
 * look up.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ServiceSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ServiceSectionHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and only then added to the parent if attachToParent is true. That case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.service_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSectionHeaderBinding bind(@NonNull View rootView) {
    // With no child ids to check, there are only two failure cases: a null view, which throws
    // here, and a root that is not a TextView, which fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ServiceSectionHeaderBinding((TextView) rootView);
  }
}

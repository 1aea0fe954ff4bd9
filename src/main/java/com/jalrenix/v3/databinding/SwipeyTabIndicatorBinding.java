/*
 * Wraps the inflated swipey_tab_indicator layout, whose root is itself the only TextView, so
 * getRoot and swipeyTab hand back the same view.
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

public final class SwipeyTabIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView swipeyTab;

  private SwipeyTabIndicatorBinding(@NonNull TextView rootView, @NonNull TextView swipeyTab) {
    this.rootView = rootView;
    this.swipeyTab = swipeyTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeyTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeyTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent but still
    // return the inflated view rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.swipey_tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeyTabIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here; the root is cast directly, so a root that is not a TextView fails
    // with ClassCastException.
    TextView swipeyTab = (TextView) rootView;

    return new SwipeyTabIndicatorBinding((TextView) rootView, swipeyTab);
  }
}

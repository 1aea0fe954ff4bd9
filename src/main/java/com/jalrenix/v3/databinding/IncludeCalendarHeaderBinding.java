/*
 * Binds the _include_calendar_header layout, whose LinearLayout root is also exposed as
 * layoutHeader. bind makes no ID lookups: it rejects a null view, casts it, and stores it in both
 * rootView and layoutHeader.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class IncludeCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  private IncludeCalendarHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutHeader) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated LinearLayout as the return value. When attachToParent is true,
    // parent must be non-null, since the view is added to it just below.
    View root = inflater.inflate(R.layout._include_calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCalendarHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this check is what keeps a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutHeader is the root itself, not a child. A root of another type throws
    // ClassCastException here.
    LinearLayout layoutHeader = (LinearLayout) rootView;

    return new IncludeCalendarHeaderBinding((LinearLayout) rootView, layoutHeader);
  }
}

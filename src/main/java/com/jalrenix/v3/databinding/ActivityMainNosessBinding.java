/*
 * Binds R.layout.activity_main_nosess, whose root is itself a FragmentTabHost holding the platform
 * tabcontent frame and tabs strip. The inflate overloads delegate to bind, which checks both
 * children by id and builds the binding, or throws NullPointerException naming the first missing
 * id.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityMainNosessBinding implements ViewBinding {
  @NonNull
  private final FragmentTabHost rootView;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than
   * from a lookup.
   */
  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private ActivityMainNosessBinding(@NonNull FragmentTabHost rootView,
      @NonNull FrameLayout tabcontent, @NonNull FragmentTabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public FragmentTabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNosessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNosessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation works as in the other layouts: parent only supplies layout params, and the view is
    // added by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_nosess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNosessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing tabcontent is reported first, but a root
      // that is not a FragmentTabHost throws ClassCastException before tabs is checked.
      FragmentTabHost tabhost = (FragmentTabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityMainNosessBinding((FragmentTabHost) rootView, tabcontent, tabhost, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

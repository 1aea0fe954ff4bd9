/*
 * Binds the activity_shop_event_list_footer layout, whose root is itself a TextView. bind does no
 * ID lookup: it casts the root and stores it in both rootView and txtNoSearch.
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

public final class ActivityShopEventListFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as the root that getRoot returns, so changing its text or visibility changes
   * the whole footer.
   */
  @NonNull
  public final TextView txtNoSearch;

  private ActivityShopEventListFooterBinding(@NonNull TextView rootView,
      @NonNull TextView txtNoSearch) {
    this.rootView = rootView;
    this.txtNoSearch = txtNoSearch;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopEventListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopEventListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop_event_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopEventListFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is used as txtNoSearch; a root of any class other than TextView throws
    // ClassCastException here.
    TextView txtNoSearch = (TextView) rootView;

    return new ActivityShopEventListFooterBinding((TextView) rootView, txtNoSearch);
  }
}

/*
 * Binds the shop_search_item layout to a FrameLayout root with a ShopSearchTopArrowView and a text
 * item. bind resolves top_arrow and then txt_item by id and reports the first one missing by its
 * resource name. It only builds the binding when both exist.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.ShopSearchTopArrowView;

public final class ShopSearchItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShopSearchTopArrowView topArrow;

  @NonNull
  public final TextView txtItem;

  private ShopSearchItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShopSearchTopArrowView topArrow, @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.topArrow = topArrow;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the addView below when
    // attachToParent is true, and fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.shop_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSearchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.top_arrow;
      // A view with this id that is not a ShopSearchTopArrowView throws a ClassCastException on
      // assignment rather than being reported as missing.
      ShopSearchTopArrowView topArrow = rootView.findViewById(id);
      if (topArrow == null) {
        break missingId;
      }

      id = R.id.txt_item;
      TextView txtItem = rootView.findViewById(id);
      if (txtItem == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw.
      return new ShopSearchItemBinding((FrameLayout) rootView, topArrow, txtItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

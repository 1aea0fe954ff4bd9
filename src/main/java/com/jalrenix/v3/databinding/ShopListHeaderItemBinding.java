/*
 * Binds the shop_list_header_item layout, a ConstraintLayout root holding one header title
 * TextView. Inflation routes through bind, which resolves that single child or throws with its
 * resource name.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ShopListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtHeaderTitle;

  private ShopListHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtHeaderTitle) {
    this.rootView = rootView;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below handles attachment and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, the sole failure this reports is a missing txt_header_title.
    missingId: {
      id = R.id.txt_header_title;
      TextView txtHeaderTitle = rootView.findViewById(id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new ShopListHeaderItemBinding((ConstraintLayout) rootView, txtHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

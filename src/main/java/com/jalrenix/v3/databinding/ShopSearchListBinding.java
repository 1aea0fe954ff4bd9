/*
 * Binds the shop_search_list layout, a LinearLayout root holding the search ListView. Both inflate
 * overloads finish in bind, which finds listview_search once so callers can use the field without
 * further lookups.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ShopSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewSearch;

  private ShopSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listviewSearch) {
    this.rootView = rootView;
    this.listviewSearch = listviewSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no container layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent. The addView
    // below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSearchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listview_search;
      ListView listviewSearch = rootView.findViewById(id);
      if (listviewSearch == null) {
        break missingId;
      }

      // Reached only when the ListView exists. The root must be a LinearLayout or this cast
      // throws.
      return new ShopSearchListBinding((LinearLayout) rootView, listviewSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

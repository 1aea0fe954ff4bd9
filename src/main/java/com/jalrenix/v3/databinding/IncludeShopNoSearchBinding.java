/*
 * Binds the shop no-search layout, whose root is a LinearLayout, to typed references. inflate
 * builds the tree from R.layout._include_shop_no_search and passes the root to bind. bind finds an
 * image and a summary text by ID and returns them with the root in an immutable holder. If either
 * is missing, it raises an exception naming that ID.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class IncludeShopNoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNoSearchSubway;

  /**
   * Same object as rootView; bind takes it from the root, not by ID.
   */
  @NonNull
  public final LinearLayout layoutNoSearch;

  @NonNull
  public final TextView txtNoListSummary;

  private IncludeShopNoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNoSearchSubway, @NonNull LinearLayout layoutNoSearch,
      @NonNull TextView txtNoListSummary) {
    this.rootView = rootView;
    this.imgNoSearchSubway = imgNoSearchSubway;
    this.layoutNoSearch = layoutNoSearch;
    this.txtNoListSummary = txtNoListSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShopNoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShopNoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only shapes layout params. addView below
    // attaches it, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout._include_shop_no_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShopNoSearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_no_search_subway;
      ImageView imgNoSearchSubway = (ImageView) rootView.findViewById(id);
      if (imgNoSearchSubway == null) {
        break missingId;
      }

      // Aliasing the root needs no lookup and leaves id unchanged, so it can sit between the two
      // ID checks. If the root is not a LinearLayout, it throws ClassCastException before
      // txt_no_list_summary is searched.
      LinearLayout layoutNoSearch = (LinearLayout) rootView;

      id = R.id.txt_no_list_summary;
      TextView txtNoListSummary = (TextView) rootView.findViewById(id);
      if (txtNoListSummary == null) {
        break missingId;
      }

      return new IncludeShopNoSearchBinding((LinearLayout) rootView, imgNoSearchSubway,
          layoutNoSearch, txtNoListSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

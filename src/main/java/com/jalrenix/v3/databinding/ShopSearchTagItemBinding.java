/*
 * Binds the shop_search_tag_item layout: a ConstraintLayout root, exposed both through getRoot()
 * and as conParentTap, with an icon image and a tag title. bind takes the root as is, then
 * resolves imv_icon and tv_tag_title in that order. It throws on the first missing one, naming it
 * by its resource name.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ShopSearchTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conParentTap;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final TextView tvTagTitle;

  private ShopSearchTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conParentTap, @NonNull ImageView imvIcon,
      @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.conParentTap = conParentTap;
    this.imvIcon = imvIcon;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSearchTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does so when attachToParent is true,
    // and throws a NullPointerException if parent is null then.
    View root = inflater.inflate(R.layout.shop_search_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSearchTagItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup here: conParentTap is the root cast to ConstraintLayout, so it and getRoot() are
      // the same view. A root of another type throws a ClassCastException before any id check.
      ConstraintLayout conParentTap = (ConstraintLayout) rootView;

      id = R.id.imv_icon;
      ImageView imvIcon = rootView.findViewById(id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      TextView tvTagTitle = rootView.findViewById(id);
      if (tvTagTitle == null) {
        break missingId;
      }

      return new ShopSearchTagItemBinding((ConstraintLayout) rootView, conParentTap, imvIcon,
          tvTagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

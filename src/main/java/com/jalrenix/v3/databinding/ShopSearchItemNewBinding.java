/*
 * Binds the shop_search_item_new layout: a ConstraintLayout root that also serves as conParentTap,
 * with a shop image, a machine LinearLayout, an AutoResizeTextView badge and three text views.
 * Both inflate overloads hand the inflated view to bind. bind takes the root directly and then
 * looks up the six children in a fixed order. It throws for the first one missing, so a binding
 * never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.AutoResizeTextView;
import com.jalrenix.v3.R;

public final class ShopSearchItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conParentTap;

  @NonNull
  public final ImageView imvShopImage;

  @NonNull
  public final LinearLayout layoutMachine;

  @NonNull
  public final AutoResizeTextView tvBadge;

  @NonNull
  public final TextView tvDistansce;

  @NonNull
  public final TextView tvShopAdress;

  @NonNull
  public final TextView tvShopName;

  private ShopSearchItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conParentTap, @NonNull ImageView imvShopImage,
      @NonNull LinearLayout layoutMachine, @NonNull AutoResizeTextView tvBadge,
      @NonNull TextView tvDistansce, @NonNull TextView tvShopAdress, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.conParentTap = conParentTap;
    this.imvShopImage = imvShopImage;
    this.layoutMachine = layoutMachine;
    this.tvBadge = tvBadge;
    this.tvDistansce = tvDistansce;
    this.tvShopAdress = tvShopAdress;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSearchItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSearchItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the addView below. attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.shop_search_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSearchItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // conParentTap is the root itself, cast without a lookup, so it is the same object getRoot()
      // returns. A root that is not a ConstraintLayout throws a ClassCastException here, before
      // any id is recorded.
      ConstraintLayout conParentTap = (ConstraintLayout) rootView;

      id = R.id.imv_shop_image;
      // From here each failing lookup leaves id at that view. For example, a layout lacking
      // layout_machine stops at the second check and the message names R.id.layout_machine.
      ImageView imvShopImage = rootView.findViewById(id);
      if (imvShopImage == null) {
        break missingId;
      }

      id = R.id.layout_machine;
      LinearLayout layoutMachine = rootView.findViewById(id);
      if (layoutMachine == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      // The badge must be an AutoResizeTextView. A view of another type under this id throws a
      // ClassCastException rather than being reported as missing.
      AutoResizeTextView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_distansce;
      TextView tvDistansce = rootView.findViewById(id);
      if (tvDistansce == null) {
        break missingId;
      }

      id = R.id.tv_shop_adress;
      TextView tvShopAdress = rootView.findViewById(id);
      if (tvShopAdress == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      return new ShopSearchItemNewBinding((ConstraintLayout) rootView, conParentTap, imvShopImage,
          layoutMachine, tvBadge, tvDistansce, tvShopAdress, tvShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

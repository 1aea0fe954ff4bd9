/*
 * Binds the playnavi_list_category layout, whose root is a ConstraintLayout, to typed fields for
 * its nested layout, three image views and four text views. Either inflate overload produces the
 * tree and passes it to bind. bind resolves each child by ID in declaration order and stops at the
 * first missing one with a NullPointerException naming it. Both casts and lookups depend on the
 * XML: a view of a different class fails with ClassCastException. A missing ID, by contrast, gets
 * the named NullPointerException.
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

import com.jalrenix.v3.AutoResizeTextView;
import com.jalrenix.v3.R;

public final class PlaynaviListCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conPlayerParent;

  @NonNull
  public final ConstraintLayout conViewAdress;

  @NonNull
  public final ImageView imvCloseOpen;

  @NonNull
  public final ImageView imvHomeShopMarker;

  @NonNull
  public final ImageView imvIcoPlayer;

  @NonNull
  public final AutoResizeTextView tvGroupWhereAreYouAddress;

  @NonNull
  public final TextView tvNumberView;

  @NonNull
  public final TextView tvPlusView;

  @NonNull
  public final TextView tvShopName;

  /**
   * Private, so all ten references have been found and checked by bind before an instance exists.
   */
  private PlaynaviListCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conPlayerParent, @NonNull ConstraintLayout conViewAdress,
      @NonNull ImageView imvCloseOpen, @NonNull ImageView imvHomeShopMarker,
      @NonNull ImageView imvIcoPlayer, @NonNull AutoResizeTextView tvGroupWhereAreYouAddress,
      @NonNull TextView tvNumberView, @NonNull TextView tvPlusView, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.conPlayerParent = conPlayerParent;
    this.conViewAdress = conViewAdress;
    this.imvCloseOpen = imvCloseOpen;
    this.imvHomeShopMarker = imvHomeShopMarker;
    this.imvIcoPlayer = imvIcoPlayer;
    this.tvGroupWhereAreYouAddress = tvGroupWhereAreYouAddress;
    this.tvNumberView = tvNumberView;
    this.tvPlusView = tvPlusView;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaynaviListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root ConstraintLayout are dropped until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaynaviListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here in every case; attachToParent only decides whether addView runs
    // afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.playnavi_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaynaviListCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID that failed. If imv_ico_player is absent, id stays
    // R.id.imv_ico_player, and the three text views after it are not searched.
    missingId: {
      id = R.id.con_player_parent;
      ConstraintLayout conPlayerParent = (ConstraintLayout) rootView.findViewById(id);
      if (conPlayerParent == null) {
        break missingId;
      }

      // conViewAdress is the root itself, not a child lookup, so it and getRoot() return the same
      // ConstraintLayout.
      ConstraintLayout conViewAdress = (ConstraintLayout) rootView;

      id = R.id.imv_close_open;
      ImageView imvCloseOpen = (ImageView) rootView.findViewById(id);
      if (imvCloseOpen == null) {
        break missingId;
      }

      id = R.id.imv_home_shop_marker;
      ImageView imvHomeShopMarker = (ImageView) rootView.findViewById(id);
      if (imvHomeShopMarker == null) {
        break missingId;
      }

      id = R.id.imv_ico_player;
      ImageView imvIcoPlayer = (ImageView) rootView.findViewById(id);
      if (imvIcoPlayer == null) {
        break missingId;
      }

      id = R.id.tv_group_where_are_you_address;
      // The cast needs the view in the XML to be an AutoResizeTextView or a subclass of it; a
      // plain TextView here throws ClassCastException, not the missing-ID error.
      AutoResizeTextView tvGroupWhereAreYouAddress = (AutoResizeTextView) rootView.findViewById(id);
      if (tvGroupWhereAreYouAddress == null) {
        break missingId;
      }

      id = R.id.tv_number_view;
      TextView tvNumberView = (TextView) rootView.findViewById(id);
      if (tvNumberView == null) {
        break missingId;
      }

      id = R.id.tv_plus_view;
      TextView tvPlusView = (TextView) rootView.findViewById(id);
      if (tvPlusView == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      return new PlaynaviListCategoryBinding((ConstraintLayout) rootView, conPlayerParent,
          conViewAdress, imvCloseOpen, imvHomeShopMarker, imvIcoPlayer, tvGroupWhereAreYouAddress,
          tvNumberView, tvPlusView, tvShopName);
    }
    // The resource name gives the failing ID as package:type/entry, for example ending in
    // id/imv_ico_player for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the root ConstraintLayout of the playnavi_list_player_shop_item layout
 * and to five views found inside it by id. Both inflate overloads inflate the layout and pass its
 * root to bind. bind checks each child by id, then either builds the holder or throws a
 * NullPointerException naming the first id it could not find. The holder keeps nothing but these
 * final references, so an instance stays tied to the view tree it was bound from.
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

public final class PlaynaviListPlayerShopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root. bind casts the root view into this field instead of
   * searching for it, so conRootItem and rootView always refer to one view.
   */
  @NonNull
  public final ConstraintLayout conRootItem;

  @NonNull
  public final ImageView imvAddFriend;

  @NonNull
  public final TextView tvRankMiniView;

  @NonNull
  public final TextView txtAgo;

  @NonNull
  public final TextView txtPlayerName;

  @NonNull
  public final ImageView userProfile;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private PlaynaviListPlayerShopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conRootItem, @NonNull ImageView imvAddFriend,
      @NonNull TextView tvRankMiniView, @NonNull TextView txtAgo, @NonNull TextView txtPlayerName,
      @NonNull ImageView userProfile) {
    this.rootView = rootView;
    this.conRootItem = conRootItem;
    this.imvAddFriend = imvAddFriend;
    this.tvRankMiniView = tvRankMiniView;
    this.txtAgo = txtAgo;
    this.txtPlayerName = txtPlayerName;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaynaviListPlayerShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to build layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaynaviListPlayerShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. The parent only supplies layout
    // params here, and inflating with attach true would return the parent instead of the new root
    // that bind needs. If attachToParent is true, the parent must be non-null because the next
    // branch dereferences it.
    View root = inflater.inflate(R.layout.playnavi_list_player_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaynaviListPlayerShopItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast, not searched for, so bind throws ClassCastException if the view passed
      // in is not a ConstraintLayout.
      ConstraintLayout conRootItem = (ConstraintLayout) rootView;

      // id is set before each lookup, so when a break leaves the block, id names the view that
      // failed. Checks run in this order, so if txt_ago and user_profile were both absent, the
      // error would name txt_ago.
      id = R.id.imv_add_friend;
      ImageView imvAddFriend = rootView.findViewById(id);
      if (imvAddFriend == null) {
        break missingId;
      }

      id = R.id.tv_rank_mini_view;
      TextView tvRankMiniView = rootView.findViewById(id);
      if (tvRankMiniView == null) {
        break missingId;
      }

      id = R.id.txt_ago;
      TextView txtAgo = rootView.findViewById(id);
      if (txtAgo == null) {
        break missingId;
      }

      id = R.id.txt_player_name;
      TextView txtPlayerName = rootView.findViewById(id);
      if (txtPlayerName == null) {
        break missingId;
      }

      id = R.id.user_profile;
      ImageView userProfile = rootView.findViewById(id);
      if (userProfile == null) {
        break missingId;
      }

      return new PlaynaviListPlayerShopItemBinding((ConstraintLayout) rootView, conRootItem,
          imvAddFriend, tvRankMiniView, txtAgo, txtPlayerName, userProfile);
    }
    // Reached only by a break. getResourceName gives the full name, such as
    // package:id/txt_player_name, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

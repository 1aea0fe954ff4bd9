/*
 * Binds the playnavi_list_player_shop_item_backup layout: a RelativeLayout root with three image
 * views, a nested RelativeLayout and three text views. inflate builds the tree, attaches it by
 * hand when asked, and passes it to bind. bind looks up each child in declaration order and throws
 * a NullPointerException naming the first absent ID. Unlike most bindings here, it stores no root
 * alias; layoutTxt is a real child found by ID.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.AspectRatioImageView;

public final class PlaynaviListPlayerShopItemBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFriend;

  @NonNull
  public final AspectRatioImageView imgProfile;

  @NonNull
  public final AspectRatioImageView imgStatus;

  @NonNull
  public final RelativeLayout layoutTxt;

  @NonNull
  public final TextView txtAgo;

  @NonNull
  public final TextView txtPlayerName;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so an instance exists only once bind has found all seven children.
   */
  private PlaynaviListPlayerShopItemBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFriend, @NonNull AspectRatioImageView imgProfile,
      @NonNull AspectRatioImageView imgStatus, @NonNull RelativeLayout layoutTxt,
      @NonNull TextView txtAgo, @NonNull TextView txtPlayerName, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.imgFriend = imgFriend;
    this.imgProfile = imgProfile;
    this.imgStatus = imgStatus;
    this.layoutTxt = layoutTxt;
    this.txtAgo = txtAgo;
    this.txtPlayerName = txtPlayerName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaynaviListPlayerShopItemBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaynaviListPlayerShopItemBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, and the parent is used only to resolve the root's layout params;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.playnavi_list_player_shop_item_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaynaviListPlayerShopItemBackupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Breaking out of this block carries id to the throw. If img_friend is found but img_status
      // is not, the message names img_status, and layout_txt onward are never searched.
      id = R.id.img_friend;
      ImageView imgFriend = (ImageView) rootView.findViewById(id);
      if (imgFriend == null) {
        break missingId;
      }

      // img_profile is cast to AspectRatioImageView here but to ImageView in the drawer row
      // binding; each cast is checked only against its own layout's tree.
      id = R.id.img_profile;
      AspectRatioImageView imgProfile = (AspectRatioImageView) rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_status;
      AspectRatioImageView imgStatus = (AspectRatioImageView) rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layout_txt;
      // This is a real lookup, not the root, so a layout_txt that is present but is not a
      // RelativeLayout fails with ClassCastException.
      RelativeLayout layoutTxt = (RelativeLayout) rootView.findViewById(id);
      if (layoutTxt == null) {
        break missingId;
      }

      id = R.id.txt_ago;
      TextView txtAgo = (TextView) rootView.findViewById(id);
      if (txtAgo == null) {
        break missingId;
      }

      id = R.id.txt_player_name;
      TextView txtPlayerName = (TextView) rootView.findViewById(id);
      if (txtPlayerName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = (TextView) rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root is passed as RelativeLayout without a check, so a different root type throws here
      // after all the lookups have succeeded.
      return new PlaynaviListPlayerShopItemBackupBinding((RelativeLayout) rootView, imgFriend,
          imgProfile, imgStatus, layoutTxt, txtAgo, txtPlayerName, txtStatus);
    }
    // id is the ID from the last assignment before the break, so the message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

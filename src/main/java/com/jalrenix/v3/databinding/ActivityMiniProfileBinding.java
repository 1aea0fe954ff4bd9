/*
 * Holds typed references to the views of the activity_mini_profile layout so that callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind can also be called directly on a tree inflated elsewhere. It finds
 * each required child by id in a fixed order and passes all of them to the private constructor.
 * Because the constructor runs only after every lookup has succeeded, each public field is
 * non-null for the life of the object. The fields are final, so a freshly inflated tree needs a
 * new binding rather than a reused one.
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

public final class ActivityMiniProfileBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts it to RelativeLayout, so the layout root must be of
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFriendAdd;

  @NonNull
  public final ImageView imgFriendDel;

  @NonNull
  public final ImageView imgFriendList;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgMessages;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgSTalk;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgTalk;

  @NonNull
  public final RelativeLayout layoutDel;

  @NonNull
  public final RelativeLayout layoutFriendAdd;

  @NonNull
  public final RelativeLayout layoutFriendList;

  @NonNull
  public final RelativeLayout layoutGift;

  @NonNull
  public final RelativeLayout layoutMessages;

  @NonNull
  public final RelativeLayout layoutSTalk;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final RelativeLayout layoutTalk;

  @NonNull
  public final TextView txtFriendAdd;

  @NonNull
  public final TextView txtFriendList;

  @NonNull
  public final TextView txtGift;

  @NonNull
  public final TextView txtMessages;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtRatingTitle;

  @NonNull
  public final TextView txtSTalk;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTalk;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserStatus;

  @NonNull
  public final View viewSeperate;

  /**
   * Private, so bind is the only way to get an instance, and bind rejects every null before
   * calling it. The parameter order must match the argument list in bind exactly. Many
   * neighbouring parameters share a type, such as ten ImageViews in a row, so swapping two of them
   * would still compile and silently bind the wrong views.
   */
  private ActivityMiniProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgFriendAdd, @NonNull ImageView imgFriendDel,
      @NonNull ImageView imgFriendList, @NonNull ImageView imgGift, @NonNull ImageView imgMessages,
      @NonNull ImageView imgProfile, @NonNull ImageView imgSTalk, @NonNull ImageView imgStatus,
      @NonNull ImageView imgTalk, @NonNull RelativeLayout layoutDel,
      @NonNull RelativeLayout layoutFriendAdd, @NonNull RelativeLayout layoutFriendList,
      @NonNull RelativeLayout layoutGift, @NonNull RelativeLayout layoutMessages,
      @NonNull RelativeLayout layoutSTalk, @NonNull RelativeLayout layoutStatus,
      @NonNull RelativeLayout layoutTalk, @NonNull TextView txtFriendAdd,
      @NonNull TextView txtFriendList, @NonNull TextView txtGift, @NonNull TextView txtMessages,
      @NonNull TextView txtRating, @NonNull TextView txtRatingTitle, @NonNull TextView txtSTalk,
      @NonNull TextView txtStatus, @NonNull TextView txtTalk, @NonNull TextView txtUserName,
      @NonNull TextView txtUserStatus, @NonNull View viewSeperate) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgFriendAdd = imgFriendAdd;
    this.imgFriendDel = imgFriendDel;
    this.imgFriendList = imgFriendList;
    this.imgGift = imgGift;
    this.imgMessages = imgMessages;
    this.imgProfile = imgProfile;
    this.imgSTalk = imgSTalk;
    this.imgStatus = imgStatus;
    this.imgTalk = imgTalk;
    this.layoutDel = layoutDel;
    this.layoutFriendAdd = layoutFriendAdd;
    this.layoutFriendList = layoutFriendList;
    this.layoutGift = layoutGift;
    this.layoutMessages = layoutMessages;
    this.layoutSTalk = layoutSTalk;
    this.layoutStatus = layoutStatus;
    this.layoutTalk = layoutTalk;
    this.txtFriendAdd = txtFriendAdd;
    this.txtFriendList = txtFriendList;
    this.txtGift = txtGift;
    this.txtMessages = txtMessages;
    this.txtRating = txtRating;
    this.txtRatingTitle = txtRatingTitle;
    this.txtSTalk = txtSTalk;
    this.txtStatus = txtStatus;
    this.txtTalk = txtTalk;
    this.txtUserName = txtUserName;
    this.txtUserStatus = txtUserStatus;
    this.viewSeperate = viewSeperate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was handed to bind. On the inflate path, that is the inflated layout
    // itself, never the parent.
    return rootView;
  }

  @NonNull
  public static ActivityMiniProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root from its layout_
    // attributes. That happens only when some container later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiniProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent while still returning the layout's own root. With true, it would return parent
    // instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_mini_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView fails at the first findViewById with NullPointerException, since this method
   * has no explicit check.
   */
  @NonNull
  public static ActivityMiniProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Every lookup stores its id before searching, so a break carries the id that failed. For
    // example, if img_close is found but img_friend_add is not, the block exits with id holding
    // R.id.img_friend_add. The remaining 28 lookups never run, and the message names
    // img_friend_add even when later views are also absent.
    missingId: {
      id = R.id.img_close;
      // findViewById searches rootView itself and its whole subtree, so these views may sit at any
      // depth in the layout.
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_friend_add;
      ImageView imgFriendAdd = rootView.findViewById(id);
      if (imgFriendAdd == null) {
        break missingId;
      }

      id = R.id.img_friend_del;
      ImageView imgFriendDel = rootView.findViewById(id);
      if (imgFriendDel == null) {
        break missingId;
      }

      id = R.id.img_friend_list;
      ImageView imgFriendList = rootView.findViewById(id);
      if (imgFriendList == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = rootView.findViewById(id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_messages;
      ImageView imgMessages = rootView.findViewById(id);
      if (imgMessages == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_s_talk;
      ImageView imgSTalk = rootView.findViewById(id);
      if (imgSTalk == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.img_talk;
      ImageView imgTalk = rootView.findViewById(id);
      if (imgTalk == null) {
        break missingId;
      }

      id = R.id.layout_del;
      // From here the lookups switch from ImageView to RelativeLayout. A view found under this id
      // that has a different class fails the assignment with ClassCastException rather than taking
      // the missing-view path.
      RelativeLayout layoutDel = rootView.findViewById(id);
      if (layoutDel == null) {
        break missingId;
      }

      id = R.id.layout_friend_add;
      RelativeLayout layoutFriendAdd = rootView.findViewById(id);
      if (layoutFriendAdd == null) {
        break missingId;
      }

      id = R.id.layout_friend_list;
      RelativeLayout layoutFriendList = rootView.findViewById(id);
      if (layoutFriendList == null) {
        break missingId;
      }

      id = R.id.layout_gift;
      RelativeLayout layoutGift = rootView.findViewById(id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.layout_messages;
      RelativeLayout layoutMessages = rootView.findViewById(id);
      if (layoutMessages == null) {
        break missingId;
      }

      id = R.id.layout_s_talk;
      RelativeLayout layoutSTalk = rootView.findViewById(id);
      if (layoutSTalk == null) {
        break missingId;
      }

      id = R.id.layout_status;
      RelativeLayout layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_talk;
      RelativeLayout layoutTalk = rootView.findViewById(id);
      if (layoutTalk == null) {
        break missingId;
      }

      id = R.id.txt_friend_add;
      TextView txtFriendAdd = rootView.findViewById(id);
      if (txtFriendAdd == null) {
        break missingId;
      }

      id = R.id.txt_friend_list;
      TextView txtFriendList = rootView.findViewById(id);
      if (txtFriendList == null) {
        break missingId;
      }

      id = R.id.txt_gift;
      TextView txtGift = rootView.findViewById(id);
      if (txtGift == null) {
        break missingId;
      }

      id = R.id.txt_messages;
      TextView txtMessages = rootView.findViewById(id);
      if (txtMessages == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      TextView txtRating = rootView.findViewById(id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txt_rating_title;
      TextView txtRatingTitle = rootView.findViewById(id);
      if (txtRatingTitle == null) {
        break missingId;
      }

      id = R.id.txt_s_talk;
      TextView txtSTalk = rootView.findViewById(id);
      if (txtSTalk == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_talk;
      TextView txtTalk = rootView.findViewById(id);
      if (txtTalk == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txt_user_status;
      TextView txtUserStatus = rootView.findViewById(id);
      if (txtUserStatus == null) {
        break missingId;
      }

      id = R.id.view_seperate;
      // Declared as plain View, so a view of any class carrying this id satisfies the lookup.
      View viewSeperate = rootView.findViewById(id);
      if (viewSeperate == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded. The cast of the root happens only now, so a
      // root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new ActivityMiniProfileBinding((RelativeLayout) rootView, imgClose, imgFriendAdd,
          imgFriendDel, imgFriendList, imgGift, imgMessages, imgProfile, imgSTalk, imgStatus,
          imgTalk, layoutDel, layoutFriendAdd, layoutFriendList, layoutGift, layoutMessages,
          layoutSTalk, layoutStatus, layoutTalk, txtFriendAdd, txtFriendList, txtGift, txtMessages,
          txtRating, txtRatingTitle, txtSTalk, txtStatus, txtTalk, txtUserName, txtUserStatus,
          viewSeperate);
    }
    // This is reached only through a break. The full resource name takes the form
    // "com.jalrenix.v3:id/img_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind. The message is the
    // fixed prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

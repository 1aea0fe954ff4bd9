/*
 * Binds the play-navi header layout to typed view references. inflate builds the tree from
 * R.layout._include_playnavi_header and passes the root to bind. bind finds eight child views by
 * ID in a fixed order and returns them with the root in an immutable holder. No field aliases the
 * root; layoutStatus is a separate child found by ID. Any missing child stops binding with an
 * exception that names that ID.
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

public final class IncludePlaynaviHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AspectRatioImageView, so bind's cast fails if the layout declares img_profile as
   * another view class.
   */
  @NonNull
  public final AspectRatioImageView imgProfile;

  @NonNull
  public final ImageView imgSetStatus;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoticeStatus;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStatusTitle;

  @NonNull
  public final TextView txtUserStatus;

  private IncludePlaynaviHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView imgProfile, @NonNull ImageView imgSetStatus,
      @NonNull RelativeLayout layoutStatus, @NonNull TextView txtName,
      @NonNull TextView txtNoticeStatus, @NonNull TextView txtStatus,
      @NonNull TextView txtStatusTitle, @NonNull TextView txtUserStatus) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.imgSetStatus = imgSetStatus;
    this.layoutStatus = layoutStatus;
    this.txtName = txtName;
    this.txtNoticeStatus = txtNoticeStatus;
    this.txtStatus = txtStatus;
    this.txtStatusTitle = txtStatusTitle;
    this.txtUserStatus = txtUserStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlaynaviHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlaynaviHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout._include_playnavi_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlaynaviHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing ID is reported
    // even when several are absent.
    missingId: {
      id = R.id.img_profile;
      AspectRatioImageView imgProfile = (AspectRatioImageView) rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_set_status;
      ImageView imgSetStatus = (ImageView) rootView.findViewById(id);
      if (imgSetStatus == null) {
        break missingId;
      }

      id = R.id.layout_status;
      RelativeLayout layoutStatus = (RelativeLayout) rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_notice_status;
      TextView txtNoticeStatus = (TextView) rootView.findViewById(id);
      if (txtNoticeStatus == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = (TextView) rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_status_title;
      TextView txtStatusTitle = (TextView) rootView.findViewById(id);
      if (txtStatusTitle == null) {
        break missingId;
      }

      id = R.id.txt_user_status;
      TextView txtUserStatus = (TextView) rootView.findViewById(id);
      if (txtUserStatus == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after all eight children were found.
      return new IncludePlaynaviHeaderBinding((RelativeLayout) rootView, imgProfile, imgSetStatus,
          layoutStatus, txtName, txtNoticeStatus, txtStatus, txtStatusTitle, txtUserStatus);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

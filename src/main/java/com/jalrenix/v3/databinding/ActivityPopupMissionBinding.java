/*
 * Binds the activity_popup_mission layout, whose root is a RelativeLayout, to thirteen typed view
 * references, one of them a KonfettiView from the konfetti library. inflate builds the tree and
 * delegates to bind. bind resolves each child by id in declaration order and constructs the
 * binding only when none is missing; otherwise it throws and names the first absent id. Once
 * constructed, every field is final and non-null.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivityPopupMissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnKakao;

  @NonNull
  public final ImageView btnLine;

  @NonNull
  public final ImageView btnTwitter;

  @NonNull
  public final LinearLayout layoutMissionPopup;

  @NonNull
  public final TextView txtMissionMsg;

  @NonNull
  public final TextView txtMissionScore;

  @NonNull
  public final TextView txtMissionTag;

  @NonNull
  public final TextView txtSharedTitle;

  @NonNull
  public final TextView txtShowDetail;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final KonfettiView viewKonfetti;

  /**
   * Only bind calls this, after all thirteen lookups succeeded. The argument order there must
   * match this list, because five ImageViews and six TextViews sit side by side and a swap among
   * them would still compile.
   */
  private ActivityPopupMissionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnFacebook, @NonNull ImageView btnKakao, @NonNull ImageView btnLine,
      @NonNull ImageView btnTwitter, @NonNull LinearLayout layoutMissionPopup,
      @NonNull TextView txtMissionMsg, @NonNull TextView txtMissionScore,
      @NonNull TextView txtMissionTag, @NonNull TextView txtSharedTitle,
      @NonNull TextView txtShowDetail, @NonNull TextView txtUsername,
      @NonNull KonfettiView viewKonfetti) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFacebook = btnFacebook;
    this.btnKakao = btnKakao;
    this.btnLine = btnLine;
    this.btnTwitter = btnTwitter;
    this.layoutMissionPopup = layoutMissionPopup;
    this.txtMissionMsg = txtMissionMsg;
    this.txtMissionScore = txtMissionScore;
    this.txtMissionTag = txtMissionTag;
    this.txtSharedTitle = txtSharedTitle;
    this.txtShowDetail = txtShowDetail;
    this.txtUsername = txtUsername;
    this.viewKonfetti = viewKonfetti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent, but not attaching, yields LayoutParams for that parent and
    // returns the layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_popup_mission, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupMissionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each id is assigned before its lookup, so the value left after a break identifies the failed
    // view. For example, if the five buttons are found but layout_mission_popup is not, id holds
    // R.id.layout_mission_popup and no TextView lookup runs.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      ImageView btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_kakao;
      ImageView btnKakao = rootView.findViewById(id);
      if (btnKakao == null) {
        break missingId;
      }

      id = R.id.btn_line;
      ImageView btnLine = rootView.findViewById(id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      ImageView btnTwitter = rootView.findViewById(id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.layout_mission_popup;
      LinearLayout layoutMissionPopup = rootView.findViewById(id);
      if (layoutMissionPopup == null) {
        break missingId;
      }

      id = R.id.txt_mission_msg;
      TextView txtMissionMsg = rootView.findViewById(id);
      if (txtMissionMsg == null) {
        break missingId;
      }

      id = R.id.txt_mission_score;
      TextView txtMissionScore = rootView.findViewById(id);
      if (txtMissionScore == null) {
        break missingId;
      }

      id = R.id.txt_mission_tag;
      TextView txtMissionTag = rootView.findViewById(id);
      if (txtMissionTag == null) {
        break missingId;
      }

      id = R.id.txt_shared_title;
      TextView txtSharedTitle = rootView.findViewById(id);
      if (txtSharedTitle == null) {
        break missingId;
      }

      id = R.id.txt_show_detail;
      TextView txtShowDetail = rootView.findViewById(id);
      if (txtShowDetail == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextView txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.viewKonfetti;
      // The result is assigned to a KonfettiView, so the view with this id must be that class or a
      // subclass; otherwise the assignment throws ClassCastException.
      KonfettiView viewKonfetti = rootView.findViewById(id);
      if (viewKonfetti == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. A root that is not a RelativeLayout fails this cast
      // with ClassCastException.
      return new ActivityPopupMissionBinding((RelativeLayout) rootView, btnClose, btnFacebook,
          btnKakao, btnLine, btnTwitter, layoutMissionPopup, txtMissionMsg, txtMissionScore,
          txtMissionTag, txtSharedTitle, txtShowDetail, txtUsername, viewKonfetti);
    }
    // This is reached only through a break. The message carries the full resource name, such as
    // "com.jalrenix.v3:id/btn_close".
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting exception reports only the first missing id, not every absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

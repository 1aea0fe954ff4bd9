/*
 * Holds direct references to the views of the activity_referral layout, so callers reach each one
 * without doing their own lookups. A caller gets an instance from inflate, which builds
 * R.layout.activity_referral and hands its root to bind, or from bind on a view tree that already
 * exists. bind looks up twenty-three views by ID in a fixed order and builds the object only when
 * every one is found. The first absent ID stops the search and is reported in a
 * NullPointerException. Once built, every field points at a view inside the tree that getRoot
 * returns, and no field is ever reassigned.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.AutoResizeTextView;
import com.jalrenix.v3.R;

public final class ActivityReferralBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and exposed only through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardSlideContainer;

  @NonNull
  public final ConstraintLayout conSubMenus;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final Button referralCodeContentCopyButton;

  @NonNull
  public final ConstraintLayout referralCodeContentLayout;

  @NonNull
  public final TextView referralCodeContentTextView;

  @NonNull
  public final ConstraintLayout referralCodeLayout;

  /**
   * Typed as the app's AutoResizeTextView rather than TextView. The lookup assigns straight to
   * this type, so the view under referralCodeTitleCardNumberView must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoResizeTextView referralCodeTitleCardNumberView;

  @NonNull
  public final ConstraintLayout referralCodeTitleLayout;

  @NonNull
  public final AutoResizeTextView referralCodeTitleTextView;

  @NonNull
  public final Button referralLinkContentCopyButton;

  @NonNull
  public final ConstraintLayout referralLinkContentLayout;

  @NonNull
  public final ConstraintLayout referralLinkLayout;

  @NonNull
  public final ConstraintLayout referralLinkTitleLayout;

  @NonNull
  public final AutoResizeTextView referralLinkTitleTextView;

  @NonNull
  public final ImageView referralQRCodeContentImageView;

  @NonNull
  public final ConstraintLayout referralQRCodeContentLayout;

  @NonNull
  public final ConstraintLayout referralQRCodeLayout;

  @NonNull
  public final ConstraintLayout referralQRCodeTitleLayout;

  @NonNull
  public final AutoResizeTextView referralQRCodeTitleTextView;

  /**
   * Found under the ID referralView. This is a different ID from referral_view, which fills
   * referralView1, and bind requires both, so the layout must contain the two IDs.
   */
  @NonNull
  public final ConstraintLayout referralView;

  @NonNull
  public final ConstraintLayout referralView1;

  @NonNull
  public final TextView tvSubTitle1;

  /**
   * Private, so instances come only from bind, which passes each argument after checking that it
   * is non-null. The constructor only stores the values and checks nothing itself.
   */
  private ActivityReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardSlideContainer, @NonNull ConstraintLayout conSubMenus,
      @NonNull ImageView imvClose, @NonNull Button referralCodeContentCopyButton,
      @NonNull ConstraintLayout referralCodeContentLayout,
      @NonNull TextView referralCodeContentTextView, @NonNull ConstraintLayout referralCodeLayout,
      @NonNull AutoResizeTextView referralCodeTitleCardNumberView,
      @NonNull ConstraintLayout referralCodeTitleLayout,
      @NonNull AutoResizeTextView referralCodeTitleTextView,
      @NonNull Button referralLinkContentCopyButton,
      @NonNull ConstraintLayout referralLinkContentLayout, @NonNull ConstraintLayout referralLinkLayout,
      @NonNull ConstraintLayout referralLinkTitleLayout,
      @NonNull AutoResizeTextView referralLinkTitleTextView,
      @NonNull ImageView referralQRCodeContentImageView,
      @NonNull ConstraintLayout referralQRCodeContentLayout,
      @NonNull ConstraintLayout referralQRCodeLayout,
      @NonNull ConstraintLayout referralQRCodeTitleLayout,
      @NonNull AutoResizeTextView referralQRCodeTitleTextView,
      @NonNull ConstraintLayout referralView, @NonNull ConstraintLayout referralView1,
      @NonNull TextView tvSubTitle1) {
    this.rootView = rootView;
    this.cardSlideContainer = cardSlideContainer;
    this.conSubMenus = conSubMenus;
    this.imvClose = imvClose;
    this.referralCodeContentCopyButton = referralCodeContentCopyButton;
    this.referralCodeContentLayout = referralCodeContentLayout;
    this.referralCodeContentTextView = referralCodeContentTextView;
    this.referralCodeLayout = referralCodeLayout;
    this.referralCodeTitleCardNumberView = referralCodeTitleCardNumberView;
    this.referralCodeTitleLayout = referralCodeTitleLayout;
    this.referralCodeTitleTextView = referralCodeTitleTextView;
    this.referralLinkContentCopyButton = referralLinkContentCopyButton;
    this.referralLinkContentLayout = referralLinkContentLayout;
    this.referralLinkLayout = referralLinkLayout;
    this.referralLinkTitleLayout = referralLinkTitleLayout;
    this.referralLinkTitleTextView = referralLinkTitleTextView;
    this.referralQRCodeContentImageView = referralQRCodeContentImageView;
    this.referralQRCodeContentLayout = referralQRCodeContentLayout;
    this.referralQRCodeLayout = referralQRCodeLayout;
    this.referralQRCodeTitleLayout = referralQRCodeTitleLayout;
    this.referralQRCodeTitleTextView = referralQRCodeTitleTextView;
    this.referralView = referralView;
    this.referralView1 = referralView1;
    this.tvSubTitle1 = tvSubTitle1;
  }

  /**
   * Returns the root that was passed to bind, the same object on every call. When the binding came
   * from inflate with attachToParent false, this view has no parent until the caller adds it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and its layout_ attributes have no
   * parent to build layout params from.
   */
  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand below. The returned root
    // is therefore the layout's own top view, never the parent, and a non-null parent still lets
    // the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The root is added before bind runs, so if bind throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The labeled block acts as a chain of early exits. Each null result breaks out to the throw
    // below, with id still holding the ID that failed, and reaching the return means all
    // twenty-three lookups succeeded.
    missingId: {
      // findViewById searches rootView and all of its descendants. Its generic return type takes
      // the type of the variable, so each lookup both finds and casts.
      id = R.id.cardSlideContainer;
      FrameLayout cardSlideContainer = rootView.findViewById(id);
      if (cardSlideContainer == null) {
        break missingId;
      }

      id = R.id.con_sub_menus;
      ConstraintLayout conSubMenus = rootView.findViewById(id);
      if (conSubMenus == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.referralCodeContentCopyButton;
      Button referralCodeContentCopyButton = rootView.findViewById(id);
      if (referralCodeContentCopyButton == null) {
        break missingId;
      }

      id = R.id.referralCodeContentLayout;
      ConstraintLayout referralCodeContentLayout = rootView.findViewById(id);
      if (referralCodeContentLayout == null) {
        break missingId;
      }

      id = R.id.referralCodeContentTextView;
      TextView referralCodeContentTextView = rootView.findViewById(id);
      if (referralCodeContentTextView == null) {
        break missingId;
      }

      id = R.id.referralCodeLayout;
      ConstraintLayout referralCodeLayout = rootView.findViewById(id);
      if (referralCodeLayout == null) {
        break missingId;
      }

      id = R.id.referralCodeTitleCardNumberView;
      AutoResizeTextView referralCodeTitleCardNumberView = rootView.findViewById(id);
      if (referralCodeTitleCardNumberView == null) {
        break missingId;
      }

      id = R.id.referralCodeTitleLayout;
      ConstraintLayout referralCodeTitleLayout = rootView.findViewById(id);
      if (referralCodeTitleLayout == null) {
        break missingId;
      }

      id = R.id.referralCodeTitleTextView;
      AutoResizeTextView referralCodeTitleTextView = rootView.findViewById(id);
      if (referralCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.referralLinkContentCopyButton;
      Button referralLinkContentCopyButton = rootView.findViewById(id);
      if (referralLinkContentCopyButton == null) {
        break missingId;
      }

      id = R.id.referralLinkContentLayout;
      ConstraintLayout referralLinkContentLayout = rootView.findViewById(id);
      if (referralLinkContentLayout == null) {
        break missingId;
      }

      id = R.id.referralLinkLayout;
      ConstraintLayout referralLinkLayout = rootView.findViewById(id);
      if (referralLinkLayout == null) {
        break missingId;
      }

      id = R.id.referralLinkTitleLayout;
      ConstraintLayout referralLinkTitleLayout = rootView.findViewById(id);
      if (referralLinkTitleLayout == null) {
        break missingId;
      }

      id = R.id.referralLinkTitleTextView;
      AutoResizeTextView referralLinkTitleTextView = rootView.findViewById(id);
      if (referralLinkTitleTextView == null) {
        break missingId;
      }

      id = R.id.referralQRCodeContentImageView;
      ImageView referralQRCodeContentImageView = rootView.findViewById(id);
      if (referralQRCodeContentImageView == null) {
        break missingId;
      }

      id = R.id.referralQRCodeContentLayout;
      ConstraintLayout referralQRCodeContentLayout = rootView.findViewById(id);
      if (referralQRCodeContentLayout == null) {
        break missingId;
      }

      id = R.id.referralQRCodeLayout;
      ConstraintLayout referralQRCodeLayout = rootView.findViewById(id);
      if (referralQRCodeLayout == null) {
        break missingId;
      }

      id = R.id.referralQRCodeTitleLayout;
      ConstraintLayout referralQRCodeTitleLayout = rootView.findViewById(id);
      if (referralQRCodeTitleLayout == null) {
        break missingId;
      }

      id = R.id.referralQRCodeTitleTextView;
      AutoResizeTextView referralQRCodeTitleTextView = rootView.findViewById(id);
      if (referralQRCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.referralView;
      ConstraintLayout referralView = rootView.findViewById(id);
      if (referralView == null) {
        break missingId;
      }

      // A second ID that differs from referralView only in spelling; the view it finds is stored
      // in referralView1.
      id = R.id.referral_view;
      ConstraintLayout referralView1 = rootView.findViewById(id);
      if (referralView1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_1;
      TextView tvSubTitle1 = rootView.findViewById(id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has passed. A root of the
      // wrong class therefore shows up as ClassCastException here, not as a missing view.
      return new ActivityReferralBinding((ConstraintLayout) rootView, cardSlideContainer,
          conSubMenus, imvClose, referralCodeContentCopyButton, referralCodeContentLayout,
          referralCodeContentTextView, referralCodeLayout, referralCodeTitleCardNumberView,
          referralCodeTitleLayout, referralCodeTitleTextView, referralLinkContentCopyButton,
          referralLinkContentLayout, referralLinkLayout, referralLinkTitleLayout,
          referralLinkTitleTextView, referralQRCodeContentImageView,
          referralQRCodeContentLayout, referralQRCodeLayout, referralQRCodeTitleLayout,
          referralQRCodeTitleTextView, referralView, referralView1, tvSubTitle1);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, if
    // cardSlideContainer and con_sub_menus are found but imv_close is not, id still holds
    // R.id.imv_close, the message ends in id/imv_close, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_smart_checkin layout to eighteen typed child references under a
 * ConstraintLayout root. These include constraint-layout containers, a Guideline and two fields of
 * the app's own AutoResizeTextView class. inflate produces a detached tree and passes its root to
 * bind. bind resolves each child by ID in a fixed order and either builds the instance through the
 * private constructor or throws naming the first absent ID. Each reference is final, so the
 * binding always points at the tree it was created from.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.AutoResizeTextView;
import com.jalrenix.v3.R;

public final class ActivitySmartCheckinBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout root that getRoot returns. The layout's top element must be of
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardSlideContainer;

  /**
   * Typed as AutoResizeTextView, so the view at checkInTitleTextView must be that class or one
   * derived from it.
   */
  @NonNull
  public final AutoResizeTextView checkInTitleTextView;

  @NonNull
  public final ConstraintLayout con1CenterGuideView;

  @NonNull
  public final ConstraintLayout conCarCheckinGuide;

  @NonNull
  public final ConstraintLayout conSubMenus;

  /**
   * A Guideline is a constraint-layout helper view, and it is bound and required like any other
   * child.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imvClock;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvDartMachine;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ConstraintLayout pinNumberContainer;

  /**
   * This is a different ID from cardSlideContainer. Both must be present in the layout.
   */
  @NonNull
  public final FrameLayout smartCheckInCardSlideContainer;

  @NonNull
  public final TextView tvCheckInNumber;

  @NonNull
  public final TextView tvPossibleMachineGuide;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AutoResizeTextView tvTimeGuide1;

  /**
   * The constructor is private, so only bind can call it, and it does so only after all eighteen
   * lookups have returned non-null.
   */
  private ActivitySmartCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardSlideContainer, @NonNull AutoResizeTextView checkInTitleTextView,
      @NonNull ConstraintLayout con1CenterGuideView, @NonNull ConstraintLayout conCarCheckinGuide,
      @NonNull ConstraintLayout conSubMenus, @NonNull Guideline guideline2,
      @NonNull ImageView imvClock, @NonNull ImageView imvClose, @NonNull ImageView imvDartMachine,
      @NonNull RelativeLayout layoutTitle, @NonNull ConstraintLayout pinNumberContainer,
      @NonNull FrameLayout smartCheckInCardSlideContainer, @NonNull TextView tvCheckInNumber,
      @NonNull TextView tvPossibleMachineGuide, @NonNull TextView tvSubTitle1,
      @NonNull TextView tvSubTitle2, @NonNull TextView tvTime,
      @NonNull AutoResizeTextView tvTimeGuide1) {
    this.rootView = rootView;
    this.cardSlideContainer = cardSlideContainer;
    this.checkInTitleTextView = checkInTitleTextView;
    this.con1CenterGuideView = con1CenterGuideView;
    this.conCarCheckinGuide = conCarCheckinGuide;
    this.conSubMenus = conSubMenus;
    this.guideline2 = guideline2;
    this.imvClock = imvClock;
    this.imvClose = imvClose;
    this.imvDartMachine = imvDartMachine;
    this.layoutTitle = layoutTitle;
    this.pinNumberContainer = pinNumberContainer;
    this.smartCheckInCardSlideContainer = smartCheckInCardSlideContainer;
    this.tvCheckInNumber = tvCheckInNumber;
    this.tvPossibleMachineGuide = tvPossibleMachineGuide;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTime = tvTime;
    this.tvTimeGuide1 = tvTimeGuide1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are ignored and it stays detached until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent. The parent
    // still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_smart_checkin, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartCheckinBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cardSlideContainer;
      // The lookup covers rootView and its descendants only. A FrameLayout-incompatible view at
      // this ID fails with ClassCastException.
      FrameLayout cardSlideContainer = rootView.findViewById(id);
      if (cardSlideContainer == null) {
        break missingId;
      }

      id = R.id.checkInTitleTextView;
      // tv_time_guide1 further down uses the same class, so both IDs must name AutoResizeTextView
      // views.
      AutoResizeTextView checkInTitleTextView = rootView.findViewById(id);
      if (checkInTitleTextView == null) {
        break missingId;
      }

      id = R.id.con_1_center_guide_view;
      ConstraintLayout con1CenterGuideView = rootView.findViewById(id);
      if (con1CenterGuideView == null) {
        break missingId;
      }

      id = R.id.con_car_checkin_guide;
      ConstraintLayout conCarCheckinGuide = rootView.findViewById(id);
      if (conCarCheckinGuide == null) {
        break missingId;
      }

      id = R.id.con_sub_menus;
      ConstraintLayout conSubMenus = rootView.findViewById(id);
      if (conSubMenus == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // A missing guideline2 stops binding just as a missing visible view would, and the nine
      // views after it are not looked up.
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imv_clock;
      ImageView imvClock = rootView.findViewById(id);
      if (imvClock == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_dart_machine;
      ImageView imvDartMachine = rootView.findViewById(id);
      if (imvDartMachine == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.pinNumberContainer;
      ConstraintLayout pinNumberContainer = rootView.findViewById(id);
      if (pinNumberContainer == null) {
        break missingId;
      }

      id = R.id.smartCheckInCardSlideContainer;
      FrameLayout smartCheckInCardSlideContainer = rootView.findViewById(id);
      if (smartCheckInCardSlideContainer == null) {
        break missingId;
      }

      id = R.id.tv_check_in_number;
      TextView tvCheckInNumber = rootView.findViewById(id);
      if (tvCheckInNumber == null) {
        break missingId;
      }

      id = R.id.tv_possible_machine_guide;
      TextView tvPossibleMachineGuide = rootView.findViewById(id);
      if (tvPossibleMachineGuide == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_1;
      TextView tvSubTitle1 = rootView.findViewById(id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_2;
      TextView tvSubTitle2 = rootView.findViewById(id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_guide1;
      AutoResizeTextView tvTimeGuide1 = rootView.findViewById(id);
      if (tvTimeGuide1 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. All eighteen references are
      // non-null here.
      return new ActivitySmartCheckinBinding((ConstraintLayout) rootView, cardSlideContainer,
          checkInTitleTextView, con1CenterGuideView, conCarCheckinGuide, conSubMenus, guideline2,
          imvClock, imvClose, imvDartMachine, layoutTitle, pinNumberContainer,
          smartCheckInCardSlideContainer, tvCheckInNumber, tvPossibleMachineGuide, tvSubTitle1,
          tvSubTitle2, tvTime, tvTimeGuide1);
    }
    // Worked case: if every lookup through tv_sub_title_2 succeeds and tv_time is absent, id holds
    // R.id.tv_time. getResourceName makes it readable for the message, and tv_time_guide1 is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

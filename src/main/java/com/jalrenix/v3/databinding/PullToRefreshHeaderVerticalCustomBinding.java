/*
 * Binds the pull_to_refresh_header_vertical_custom layout into a caller's parent, giving typed
 * access to an inner FrameLayout, an AspectRatioImageView, four ImageViews, a ProgressBar and a
 * TextView. inflate insists on a parent, inflates into it and binds the parent, so getRoot returns
 * that parent rather than a view of the layout's own. bind resolves the eight ids in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException with that id's
 * resource name. The references are final and set once, so the holder reflects the views present
 * when bind ran.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.AspectRatioImageView;

public final class PullToRefreshHeaderVerticalCustomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  /**
   * Keeps the subclass type, so callers can use AspectRatioImageView members without casting.
   */
  @NonNull
  public final AspectRatioImageView imgBg;

  @NonNull
  public final ImageView imgDartboard;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgMachine;

  @NonNull
  public final ImageView imgMan;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView txtMessage;

  /**
   * Private. Only bind calls it, with every argument already checked for null.
   */
  private PullToRefreshHeaderVerticalCustomBinding(@NonNull View rootView,
      @NonNull FrameLayout flInner, @NonNull AspectRatioImageView imgBg,
      @NonNull ImageView imgDartboard, @NonNull ImageView imgLogo, @NonNull ImageView imgMachine,
      @NonNull ImageView imgMan, @NonNull ProgressBar pullToRefreshProgress,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.imgBg = imgBg;
    this.imgDartboard = imgDartboard;
    this.imgLogo = imgLogo;
    this.imgMachine = imgMachine;
    this.imgMan = imgMan;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderVerticalCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout's views are added to it and the parent is what gets
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches because the root argument is non-null. The return value is the parent, which
    // is not needed, since the next line passes parent directly.
    inflater.inflate(R.layout.pull_to_refresh_header_vertical_custom, parent);
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderVerticalCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The eight lookups run in declaration order. For example, with fl_inner and img_bg present
      // but img_dartboard absent, id ends as img_dartboard and the remaining five are never
      // searched.
      FrameLayout flInner = rootView.findViewById(R.id.fl_inner);
      if (flInner == null) {
        id = R.id.fl_inner;
        break missingId;
      }

      // findViewById's generic result is cast to AspectRatioImageView on assignment. A plain
      // ImageView with this id therefore throws ClassCastException here instead of the
      // missing-view error.
      AspectRatioImageView imgBg = rootView.findViewById(R.id.img_bg);
      if (imgBg == null) {
        id = R.id.img_bg;
        break missingId;
      }

      ImageView imgDartboard = rootView.findViewById(R.id.img_dartboard);
      if (imgDartboard == null) {
        id = R.id.img_dartboard;
        break missingId;
      }

      ImageView imgLogo = rootView.findViewById(R.id.img_logo);
      if (imgLogo == null) {
        id = R.id.img_logo;
        break missingId;
      }

      ImageView imgMachine = rootView.findViewById(R.id.img_machine);
      if (imgMachine == null) {
        id = R.id.img_machine;
        break missingId;
      }

      ImageView imgMan = rootView.findViewById(R.id.img_man);
      if (imgMan == null) {
        id = R.id.img_man;
        break missingId;
      }

      ProgressBar pullToRefreshProgress = rootView.findViewById(R.id.pull_to_refresh_progress);
      if (pullToRefreshProgress == null) {
        id = R.id.pull_to_refresh_progress;
        break missingId;
      }

      TextView txtMessage = rootView.findViewById(R.id.txt_message);
      if (txtMessage == null) {
        id = R.id.txt_message;
        break missingId;
      }

      return new PullToRefreshHeaderVerticalCustomBinding(rootView, flInner, imgBg, imgDartboard, imgLogo, imgMachine, imgMan, pullToRefreshProgress, txtMessage);
    }
    // Converts the failing id to its full resource name, such as package:id/txt_message, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

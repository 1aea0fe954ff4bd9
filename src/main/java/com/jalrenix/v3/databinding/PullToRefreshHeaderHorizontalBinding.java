/*
 * Binds the pull_to_refresh_header_horizontal layout by inflating it into a required parent and
 * then treating that parent as the binding's root. The holder exposes an inner FrameLayout, an
 * ImageView and a ProgressBar, each found by id under the parent. bind throws a
 * NullPointerException naming the first of these it cannot find.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class PullToRefreshHeaderHorizontalBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever view bind received, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  private PullToRefreshHeaderHorizontalBinding(@NonNull View rootView,
      @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected up front with the message "parent". Unlike the detached bindings,
    // this class has no overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the layout's content to parent. The
    // returned view is ignored because bind works from parent.
    inflater.inflate(R.layout.pull_to_refresh_header_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // rootView is never cast here, so any View can be bound as long as the three ids resolve
      // beneath it.
      FrameLayout flInner = rootView.findViewById(R.id.fl_inner);
      if (flInner == null) {
        id = R.id.fl_inner;
        break missingId;
      }

      ImageView pullToRefreshImage = rootView.findViewById(R.id.pull_to_refresh_image);
      if (pullToRefreshImage == null) {
        id = R.id.pull_to_refresh_image;
        break missingId;
      }

      ProgressBar pullToRefreshProgress = rootView.findViewById(R.id.pull_to_refresh_progress);
      if (pullToRefreshProgress == null) {
        id = R.id.pull_to_refresh_progress;
        break missingId;
      }

      return new PullToRefreshHeaderHorizontalBinding(rootView, flInner, pullToRefreshImage, pullToRefreshProgress);
    }
    // id holds whichever lookup broke out. For example, with fl_inner present and
    // pull_to_refresh_image absent, the message names pull_to_refresh_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

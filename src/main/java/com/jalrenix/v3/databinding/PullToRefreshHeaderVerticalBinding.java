/*
 * Binds the pull_to_refresh_header_vertical layout. inflate requires a parent, inflates the layout
 * into it and binds that parent, so the parent becomes the root. The holder carries five views
 * found by id: an inner FrameLayout, an ImageView, a ProgressBar and two TextViews. bind fails on
 * the first id, in that order, that it cannot resolve. Its first three ids match the horizontal
 * header's, and its two text ids match the Google-style header's.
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

public final class PullToRefreshHeaderVerticalBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, so getRoot hands back the caller's container
   * rather than a view of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView pullToRefreshSubText;

  @NonNull
  public final TextView pullToRefreshText;

  /**
   * Private. bind is the only caller, and it calls only after all five lookups return non-null.
   */
  private PullToRefreshHeaderVerticalBinding(@NonNull View rootView,
      @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView pullToRefreshSubText,
      @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshSubText = pullToRefreshSubText;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Throws before inflating, so a null parent leaves nothing half-built.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this overload attaches the inflated content to
    // parent and returns parent.
    inflater.inflate(R.layout.pull_to_refresh_header_vertical, parent);
    // bind receives the parent, so every search below runs over the parent's whole subtree.
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in field order. The first miss assigns id and breaks, skipping the rest.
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

      TextView pullToRefreshSubText = rootView.findViewById(R.id.pull_to_refresh_sub_text);
      if (pullToRefreshSubText == null) {
        id = R.id.pull_to_refresh_sub_text;
        break missingId;
      }

      TextView pullToRefreshText = rootView.findViewById(R.id.pull_to_refresh_text);
      if (pullToRefreshText == null) {
        id = R.id.pull_to_refresh_text;
        break missingId;
      }

      return new PullToRefreshHeaderVerticalBinding(rootView, flInner, pullToRefreshImage, pullToRefreshProgress, pullToRefreshSubText, pullToRefreshText);
    }
    // Only the break paths arrive here. The id is turned into a name such as
    // package:id/pull_to_refresh_sub_text before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

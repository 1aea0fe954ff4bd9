/*
 * Binds the pull_to_refresh_progress_google_style layout, a FrameLayout root containing a
 * PullingProgressLayout from the pull-to-refresh library and a ProgressBar. The inflate overloads
 * inflate it detached, add it to a parent only on request, and pass the new root to bind. bind
 * resolves both children by id or throws naming the first one that is missing.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.internal.PullingProgressLayout;
import com.jalrenix.v3.R;

public final class PullToRefreshProgressGoogleStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the library's PullingProgressLayout, so the view with id pulling_progress must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullingProgressLayout pullingProgress;

  @NonNull
  public final ProgressBar refreshingProgress;

  private PullToRefreshProgressGoogleStyleBinding(@NonNull FrameLayout rootView,
      @NonNull PullingProgressLayout pullingProgress, @NonNull ProgressBar refreshingProgress) {
    this.rootView = rootView;
    this.pullingProgress = pullingProgress;
    this.refreshingProgress = refreshingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshProgressGoogleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshProgressGoogleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root, which bind later casts to
    // FrameLayout. Setting attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.pull_to_refresh_progress_google_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshProgressGoogleStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // pulling_progress is checked before refreshing_progress, so if both are absent the error
      // names pulling_progress.
      PullingProgressLayout pullingProgress = rootView.findViewById(R.id.pulling_progress);
      if (pullingProgress == null) {
        id = R.id.pulling_progress;
        break missingId;
      }

      ProgressBar refreshingProgress = rootView.findViewById(R.id.refreshing_progress);
      if (refreshingProgress == null) {
        id = R.id.refreshing_progress;
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a root of another type gives
      // ClassCastException only when the children were found.
      return new PullToRefreshProgressGoogleStyleBinding((FrameLayout) rootView, pullingProgress,
          refreshingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pulling_progress_layout layout, a LinearLayout root holding a FlippedProgressBar from
 * the pull-to-refresh library and a plain ProgressBar. Both inflate overloads create the layout
 * without attaching it during inflation, add it to the parent only on request, and delegate to
 * bind. bind fetches the two bars by id and throws with the resource name of the first one that is
 * absent.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.internal.FlippedProgressBar;
import com.jalrenix.v3.R;

public final class PullingProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its declared type is the library subclass, so the view under pulling_left_progressbar must be
   * a FlippedProgressBar for the assignment in bind to succeed.
   */
  @NonNull
  public final FlippedProgressBar pullingLeftProgressbar;

  @NonNull
  public final ProgressBar pullingRightProgressbar;

  private PullingProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FlippedProgressBar pullingLeftProgressbar,
      @NonNull ProgressBar pullingRightProgressbar) {
    this.rootView = rootView;
    this.pullingLeftProgressbar = pullingLeftProgressbar;
    this.pullingRightProgressbar = pullingRightProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form of inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here and done by addView below, so inflate returns the layout's root.
    // A true flag with a null parent fails on that addView.
    View root = inflater.inflate(R.layout.pulling_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullingProgressLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The left bar is checked first. When it is missing, the right bar is never looked up.
      FlippedProgressBar pullingLeftProgressbar = rootView.findViewById(R.id.pulling_left_progressbar);
      if (pullingLeftProgressbar == null) {
        id = R.id.pulling_left_progressbar;
        break missingId;
      }

      ProgressBar pullingRightProgressbar = rootView.findViewById(R.id.pulling_right_progressbar);
      if (pullingRightProgressbar == null) {
        id = R.id.pulling_right_progressbar;
        break missingId;
      }

      return new PullingProgressLayoutBinding((LinearLayout) rootView, pullingLeftProgressbar,
          pullingRightProgressbar);
    }
    // id always holds a value here because each break sets it first. The name, such as
    // package:id/pulling_right_progressbar, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

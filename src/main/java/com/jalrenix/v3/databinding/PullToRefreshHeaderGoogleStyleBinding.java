/*
 * Binds the pull_to_refresh_header_google_style layout by inflating it into a caller's parent
 * instead of giving it a root of its own. inflate demands a parent, adds the layout's views to it,
 * and then binds the parent itself, so getRoot returns that parent. bind finds the inner
 * FrameLayout and the two TextViews by id and throws with the resource name of the first one it
 * cannot find.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class PullToRefreshHeaderGoogleStyleBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent ViewGroup, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInnerForGoogleStyle;

  @NonNull
  public final TextView pullToRefreshSubText;

  @NonNull
  public final TextView pullToRefreshText;

  private PullToRefreshHeaderGoogleStyleBinding(@NonNull View rootView,
      @NonNull FrameLayout flInnerForGoogleStyle, @NonNull TextView pullToRefreshSubText,
      @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.flInnerForGoogleStyle = flInnerForGoogleStyle;
    this.pullToRefreshSubText = pullToRefreshSubText;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderGoogleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is mandatory because the layout's views have nowhere else to go. The explicit
    // check fails with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent and
    // returns parent.
    inflater.inflate(R.layout.pull_to_refresh_header_google_style, parent);
    // Binding the parent means every lookup searches the whole subtree under it, including views
    // that were there before this call.
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderGoogleStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order frame, sub text, text. The first null sets id and breaks, so later
      // views are never looked up.
      FrameLayout flInnerForGoogleStyle = rootView.findViewById(R.id.fl_inner_for_google_style);
      if (flInnerForGoogleStyle == null) {
        id = R.id.fl_inner_for_google_style;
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

      return new PullToRefreshHeaderGoogleStyleBinding(rootView, flInnerForGoogleStyle, pullToRefreshSubText, pullToRefreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

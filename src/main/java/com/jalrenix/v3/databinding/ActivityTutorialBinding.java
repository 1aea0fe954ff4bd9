/*
 * Binds the tutorial layout: inflate creates the tree under an optional parent, and bind looks up
 * its one required WebView, failing with a NullPointerException that names the missing id.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView wView;

  private ActivityTutorialBinding(@NonNull RelativeLayout rootView, @NonNull WebView wView) {
    this.rootView = rootView;
    this.wView = wView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for the root's layout parameters; addView below does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      id = R.id.wView;
      // findViewById searches rootView and all its descendants, so wView only has to exist
      // somewhere in the tree, not as a direct child.
      WebView wView = rootView.findViewById(id);
      if (wView == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTutorialBinding((RelativeLayout) rootView, wView);
    }
    // Reached only through the break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

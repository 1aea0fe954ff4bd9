/*
 * Binds the slect_card_item layout: a ConstraintLayout root with three ImageViews, imv_center,
 * imv_left and imv_right. The inflate overloads produce the view and pass it to bind. bind
 * resolves the three images once so callers work with fields instead of lookups.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class SlectCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCenter;

  @NonNull
  public final ImageView imvLeft;

  @NonNull
  public final ImageView imvRight;

  private SlectCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvCenter,
      @NonNull ImageView imvLeft, @NonNull ImageView imvRight) {
    this.rootView = rootView;
    this.imvCenter = imvCenter;
    this.imvLeft = imvLeft;
    this.imvRight = imvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlectCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlectCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params. The addView below attaches when attachToParent
    // is true and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.slect_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlectCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run center, left, right. For example, a layout with no imv_center fails at the first
    // check even if the other two exist.
    missingId: {
      id = R.id.imv_center;
      ImageView imvCenter = rootView.findViewById(id);
      if (imvCenter == null) {
        break missingId;
      }

      id = R.id.imv_left;
      ImageView imvLeft = rootView.findViewById(id);
      if (imvLeft == null) {
        break missingId;
      }

      id = R.id.imv_right;
      ImageView imvRight = rootView.findViewById(id);
      if (imvRight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new SlectCardItemBinding((ConstraintLayout) rootView, imvCenter, imvLeft, imvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

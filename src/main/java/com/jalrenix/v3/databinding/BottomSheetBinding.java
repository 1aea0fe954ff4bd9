/*
 * Binds the bottom-sheet layout to two required TextViews, capture and pick. inflate builds the
 * tree and bind resolves the two views in that order, stopping at the first one that is absent.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView capture;

  @NonNull
  public final TextView pick;

  /**
   * Argument order must match the call in bind; capture and pick share a type, so swapping them
   * would still compile but bind the wrong views.
   */
  private BottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView capture,
      @NonNull TextView pick) {
    this.rootView = rootView;
    this.capture = capture;
    this.pick = pick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      id = R.id.capture;
      TextView capture = rootView.findViewById(id);
      if (capture == null) {
        break missingId;
      }

      // Example: if capture is found but pick is not, the break here leaves id equal to R.id.pick,
      // and the message names pick rather than capture.
      id = R.id.pick;
      TextView pick = rootView.findViewById(id);
      if (pick == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the layout root to be a ConstraintLayout,
      // matching getRoot's return type.
      return new BottomSheetBinding((ConstraintLayout) rootView, capture, pick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

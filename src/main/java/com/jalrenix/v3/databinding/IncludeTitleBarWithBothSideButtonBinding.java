/*
 * Binds the title bar layout with buttons on both sides to typed references. inflate builds the
 * tree from R.layout._include_title_bar_with_both_side_button and passes the root to bind. bind
 * finds a left image, a right FontFitTextView, a title image and a FontFitTextView title by ID,
 * then returns them with the root in an immutable holder. The first missing child, in that order,
 * stops binding with an exception naming its ID.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.FontFitTextView;

public final class IncludeTitleBarWithBothSideButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  /**
   * A text view, not an image, so the layout must declare btn_right as a FontFitTextView or bind's
   * cast fails.
   */
  @NonNull
  public final FontFitTextView btnRight;

  @NonNull
  public final ImageView imageTitle;

  /**
   * Same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final FontFitTextView txtTitle;

  private IncludeTitleBarWithBothSideButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnLeft, @NonNull FontFitTextView btnRight,
      @NonNull ImageView imageTitle, @NonNull RelativeLayout layoutTitle,
      @NonNull FontFitTextView txtTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.imageTitle = imageTitle;
    this.layoutTitle = layoutTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarWithBothSideButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarWithBothSideButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only shapes its layout params. addView
    // below attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout._include_title_bar_with_both_side_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarWithBothSideButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_left;
      ImageView btnLeft = (ImageView) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      FontFitTextView btnRight = (FontFitTextView) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = (ImageView) rootView.findViewById(id);
      if (imageTitle == null) {
        break missingId;
      }

      // Cast of the root itself, with no lookup. It keeps id at image_title and throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      id = R.id.txt_title;
      FontFitTextView txtTitle = (FontFitTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new IncludeTitleBarWithBothSideButtonBinding((RelativeLayout) rootView, btnLeft,
          btnRight, imageTitle, layoutTitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the title bar layout with image buttons on both sides to typed references. inflate builds
 * the tree from R.layout._include_title_bar_with_both_side_image_button and passes the root to
 * bind. bind finds three images, a news badge text and a title text by ID, then returns them with
 * the root in an immutable holder. The first child not found, in field order, ends binding with an
 * exception naming its ID.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class IncludeTitleBarWithBothSideImageButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  /**
   * An ImageView here, so a layout that declares btn_right as a text view fails bind's cast.
   */
  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView imageTitle;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView txtNewsBadge;

  @NonNull
  public final TextView txtTitle;

  private IncludeTitleBarWithBothSideImageButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnLeft, @NonNull ImageView btnRight, @NonNull ImageView imageTitle,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView txtNewsBadge,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.imageTitle = imageTitle;
    this.layoutTitle = layoutTitle;
    this.txtNewsBadge = txtNewsBadge;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarWithBothSideImageButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarWithBothSideImageButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params because the inflater never attaches here. addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout._include_title_bar_with_both_side_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarWithBothSideImageButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_left;
      ImageView btnLeft = (ImageView) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = (ImageView) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = (ImageView) rootView.findViewById(id);
      if (imageTitle == null) {
        break missingId;
      }

      // Root cast, not a lookup. A root that is not a RelativeLayout throws ClassCastException
      // here, before txt_news_badge is searched.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      id = R.id.txt_news_badge;
      TextView txtNewsBadge = (TextView) rootView.findViewById(id);
      if (txtNewsBadge == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new IncludeTitleBarWithBothSideImageButtonBinding((RelativeLayout) rootView, btnLeft,
          btnRight, imageTitle, layoutTitle, txtNewsBadge, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

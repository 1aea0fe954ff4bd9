/*
 * Binds the shop title bar layout to typed references. inflate builds the tree from
 * R.layout._include_title_bar_shop and passes the root to bind. bind finds three image buttons, a
 * FontFitTextView title and an underline view by ID, then returns them with the root in an
 * immutable holder. A missing child stops binding with an exception that names the first absent ID
 * in lookup order.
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

public final class IncludeTitleBarShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCondition;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Same object as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final FontFitTextView txtTitle;

  /**
   * Kept as a plain View, so any view class with the ID view_under_line satisfies bind.
   */
  @NonNull
  public final View viewUnderLine;

  private IncludeTitleBarShopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCondition, @NonNull ImageView btnLeft, @NonNull ImageView btnSearch,
      @NonNull RelativeLayout layoutTitle, @NonNull FontFitTextView txtTitle,
      @NonNull View viewUnderLine) {
    this.rootView = rootView;
    this.btnCondition = btnCondition;
    this.btnLeft = btnLeft;
    this.btnSearch = btnSearch;
    this.layoutTitle = layoutTitle;
    this.txtTitle = txtTitle;
    this.viewUnderLine = viewUnderLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view and uses the parent only for layout params. addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout._include_title_bar_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarShopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_condition;
      ImageView btnCondition = (ImageView) rootView.findViewById(id);
      if (btnCondition == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = (ImageView) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = (ImageView) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // Casts the root itself and sets no id. If the root is not a RelativeLayout, it throws
      // ClassCastException before txt_title is looked up.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      id = R.id.txt_title;
      FontFitTextView txtTitle = (FontFitTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_under_line;
      // There is no cast here, so only a missing view_under_line fails, never its type.
      View viewUnderLine = rootView.findViewById(id);
      if (viewUnderLine == null) {
        break missingId;
      }

      return new IncludeTitleBarShopBinding((RelativeLayout) rootView, btnCondition, btnLeft,
          btnSearch, layoutTitle, txtTitle, viewUnderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

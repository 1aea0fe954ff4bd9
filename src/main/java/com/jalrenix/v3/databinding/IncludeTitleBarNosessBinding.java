/*
 * Binds the no-session title bar layout to typed references. inflate builds the tree from
 * R.layout._include_title_bar_nosess and passes the root to bind, which finds the card and
 * language images by ID and returns them, plus the root, in an immutable holder.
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

public final class IncludeTitleBarNosessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgLang;

  /**
   * Same object as rootView, filled in bind by casting the root.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  private IncludeTitleBarNosessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCard, @NonNull ImageView imgLang,
      @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.imgLang = imgLang;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarNosessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarNosessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. addView below does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout._include_title_bar_nosess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarNosessBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_card;
      ImageView imgCard = (ImageView) rootView.findViewById(id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.img_lang;
      ImageView imgLang = (ImageView) rootView.findViewById(id);
      if (imgLang == null) {
        break missingId;
      }

      // This cast is the only check on the root's type. A root that is not a RelativeLayout throws
      // ClassCastException here, not the missing-view exception.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      return new IncludeTitleBarNosessBinding((RelativeLayout) rootView, imgCard, imgLang,
          layoutTitle);
    }
    // id holds whichever of img_card or img_lang was not found; img_card takes precedence when
    // both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

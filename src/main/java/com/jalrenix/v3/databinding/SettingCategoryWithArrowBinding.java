/*
 * Binds the setting_category_with_arrow layout, a RelativeLayout root with three children: an
 * arrow ImageView with an app id, and summary and title TextViews with platform ids. bind looks
 * them up in the order arrow, summary, title, and throws on the first one missing, naming it.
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

public final class SettingCategoryWithArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SettingCategoryWithArrowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgArrow, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.summary = summary;
    this.title = title;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCategoryWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCategoryWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params. attachToParent true
    // adds the view afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_category_with_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCategoryWithArrowBinding bind(@NonNull View rootView) {
    int id;
    // Example: if img_arrow and summary resolve but title does not, id ends as android.R.id.title
    // and the exception message names that resource.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = android.R.id.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout, and a view of another type throws
      // ClassCastException.
      return new SettingCategoryWithArrowBinding((RelativeLayout) rootView, imgArrow, summary,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the setting_item layout, which has the same three children as the arrow category binding:
 * img_arrow, plus the platform summary and title TextViews under a RelativeLayout root. bind
 * checks them in that order and throws a NullPointerException naming the first id it cannot find.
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

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SettingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgArrow,
      @NonNull TextView summary, @NonNull TextView title) {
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
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params. If attachToParent is true the
    // view is added afterward, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view it was searching
    // for. For example, a layout with no summary view stops at android.R.id.summary before the
    // title is checked.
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

      // All three views were found, so the binding is built. The cast still throws
      // ClassCastException if the root is not a RelativeLayout.
      return new SettingItemBinding((RelativeLayout) rootView, imgArrow, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the setting_item_with_arrow layout: its RelativeLayout root plus an arrow image, a summary
 * and a title as typed fields. Both inflate overloads end in bind. bind looks up each child once
 * and hands them to the private constructor, so every field is set and non-null from then on.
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
import com.jalrenix.v3.util.view.FontFitTextView;

public final class SettingItemWithArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final FontFitTextView summary;

  @NonNull
  public final TextView title;

  private SettingItemWithArrowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgArrow, @NonNull FontFitTextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Passing parent still gives the root layout
    // params built for that container, and the manual addView attaches it only when asked.
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.setting_item_with_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemWithArrowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still naming that view; for example, a missing
    // summary is reported as android.R.id.summary. summary and title use framework ids, not the
    // app's R.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = android.R.id.summary;
      FontFitTextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws a ClassCastException.
      return new SettingItemWithArrowBinding((RelativeLayout) rootView, imgArrow, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

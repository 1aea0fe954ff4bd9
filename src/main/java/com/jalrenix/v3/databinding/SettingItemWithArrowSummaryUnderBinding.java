/*
 * Binds the setting_item_with_arrow_summary_under layout to a RelativeLayout root with an arrow
 * image, a summary and a title, all held as final typed fields. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves each child once by id and only then builds the
 * instance, so no field is ever left null.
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

public final class SettingItemWithArrowSummaryUnderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SettingItemWithArrowSummaryUnderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgArrow, @NonNull TextView summary, @NonNull TextView title) {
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
  public static SettingItemWithArrowSummaryUnderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no container-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemWithArrowSummaryUnderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater. true
    // with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.setting_item_with_arrow_summary_under, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemWithArrowSummaryUnderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = android.R.id.summary;
      // The summary here is a plain TextView. A view under this id of an unrelated type throws a
      // ClassCastException on assignment instead of being reported as missing.
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SettingItemWithArrowSummaryUnderBinding((RelativeLayout) rootView, imgArrow,
          summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

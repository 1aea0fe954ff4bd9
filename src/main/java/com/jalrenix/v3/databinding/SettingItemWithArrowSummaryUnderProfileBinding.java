/*
 * Binds the setting_item_with_arrow_summary_under_profile layout, exposing its RelativeLayout
 * root, a profile image of type AspectRatioImageView, a summary and a title. Callers either use
 * the two inflate overloads, which both finish in bind, or call bind on an already inflated view.
 * In each case the children are found once and stored in final fields.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.AspectRatioImageView;

public final class SettingItemWithArrowSummaryUnderProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView imgProfile;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SettingItemWithArrowSummaryUnderProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView imgProfile, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemWithArrowSummaryUnderProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemWithArrowSummaryUnderProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent without adding it. The addView below does the attaching only when requested.
    View root = inflater.inflate(R.layout.setting_item_with_arrow_summary_under_profile, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemWithArrowSummaryUnderProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Unlike the arrow bindings, the first lookup is img_profile. If it is missing, id stays
    // R.id.img_profile, the exception message carries that name, and the remaining lookups never
    // run.
    missingId: {
      id = R.id.img_profile;
      AspectRatioImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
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

      // Reached only when all three lookups succeeded. The root must be a RelativeLayout or the
      // cast fails.
      return new SettingItemWithArrowSummaryUnderProfileBinding((RelativeLayout) rootView,
          imgProfile, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

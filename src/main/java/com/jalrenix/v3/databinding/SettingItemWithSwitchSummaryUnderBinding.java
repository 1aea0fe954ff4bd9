/*
 * Binds the setting_item_with_switch_summary_under layout: a RelativeLayout root with a checkbox,
 * a summary and a title, all found under framework ids. The inflate overloads produce the view and
 * end in bind. bind checks the three children in order and throws on the first that is absent
 * instead of returning a partial binding.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class SettingItemWithSwitchSummaryUnderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SettingItemWithSwitchSummaryUnderBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemWithSwitchSummaryUnderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemWithSwitchSummaryUnderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_item_with_switch_summary_under, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent in that case throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemWithSwitchSummaryUnderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go checkbox, summary, title. For example, a layout with a checkbox but no summary
    // exits at the second check, and the message names android.R.id.summary.
    missingId: {
      id = android.R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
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

      // Casting to RelativeLayout fails with a ClassCastException for any other root type.
      return new SettingItemWithSwitchSummaryUnderBinding((RelativeLayout) rootView, checkbox,
          summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the setting_item_with_switch layout to a RelativeLayout root, a checkbox and a title. bind
 * finds the two children by framework ids and reuses the root itself as layoutFrame, so
 * layoutFrame and getRoot() return the same object.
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

public final class SettingItemWithSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout layoutFrame;

  @NonNull
  public final TextView title;

  private SettingItemWithSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull RelativeLayout layoutFrame, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.layoutFrame = layoutFrame;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent without being attached, then added by hand only if
    // attachToParent is true. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_item_with_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemWithSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Uses the framework checkbox id. A missing checkbox stops here and is reported before title
      // is checked.
      id = android.R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // No lookup is made for layoutFrame, so id still holds android.R.id.checkbox. The title step
      // below sets id before its own check, so a failure there is still reported under the right
      // name.
      RelativeLayout layoutFrame = (RelativeLayout) rootView;

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SettingItemWithSwitchBinding((RelativeLayout) rootView, checkbox, layoutFrame,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

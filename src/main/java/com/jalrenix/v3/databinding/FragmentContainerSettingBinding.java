/*
 * Wraps the fragment_container_setting layout: a LinearLayout root with one FrameLayout child,
 * exposed as layoutContainer. inflate builds the tree and hands it to bind. bind looks the child
 * up by id, then either returns the holder or throws naming layout_container.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class FragmentContainerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cannot be rootView itself, since the root must be a LinearLayout while this field is a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  private FragmentContainerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated LinearLayout root, not parent, so the
    // cast in bind applies to the right view.
    View root = inflater.inflate(R.layout.fragment_container_setting, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single lookup, a break here always reports the resource name of
    // R.id.layout_container.
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentContainerSettingBinding((LinearLayout) rootView, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

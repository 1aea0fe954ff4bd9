/*
 * Wraps the root LinearLayout of the fragment_container_shop_no_session layout together with its
 * one required FrameLayout child. Both inflate overloads inflate that layout and pass the root to
 * bind. bind finds the child by ID and either returns an immutable holder or throws a
 * NullPointerException naming the missing ID.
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

public final class FragmentContainerShopNoSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  private FragmentContainerShopNoSessionBinding(@NonNull LinearLayout rootView,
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
  public static FragmentContainerShopNoSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerShopNoSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so that bind receives the layout root rather than the parent. The parent still
    // sets the root's layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_container_shop_no_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerShopNoSessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentContainerShopNoSessionBinding((LinearLayout) rootView, layoutContainer);
    }
    // Names the missing view in full, such as "com.jalrenix.v3:id/layout_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

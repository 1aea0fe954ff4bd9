/*
 * Wraps the fragment_container_shop layout, exposing its FrameLayout child as layoutContainer
 * under a LinearLayout root. Either inflate overload produces the tree and delegates to bind. bind
 * finds the one required child by id and builds the holder, or throws a NullPointerException
 * naming that id.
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

public final class FragmentContainerShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always a different object from rootView, because a FrameLayout cannot also be the LinearLayout
   * the root is cast to.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  private FragmentContainerShopBinding(@NonNull LinearLayout rootView,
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
  public static FragmentContainerShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, so bind works on it rather than on
    // parent.
    View root = inflater.inflate(R.layout.fragment_container_shop, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, because addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerShopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block has one lookup, so the only possible missing id is R.id.layout_container.
    missingId: {
      id = R.id.layout_container;
      // A view with this id that is not a FrameLayout throws ClassCastException here instead of
      // breaking out.
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      // Succeeds only if the root is a LinearLayout; any other root type throws at this cast.
      return new FragmentContainerShopBinding((LinearLayout) rootView, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

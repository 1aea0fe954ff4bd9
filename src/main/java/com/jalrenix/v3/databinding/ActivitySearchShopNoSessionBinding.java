/*
 * Gives typed access to the two views of the activity_search_shop_no_session layout: a TextView
 * under btn_position and a Google Maps MapView under map. inflate builds the layout and passes its
 * root to bind. bind finds both views in that order and throws NullPointerException naming the
 * first ID it cannot find.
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

import com.google.android.gms.maps.MapView;
import com.jalrenix.v3.R;

public final class ActivitySearchShopNoSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPosition;

  /**
   * Only located here; this class calls none of MapView's lifecycle methods.
   */
  @NonNull
  public final MapView map;

  private ActivitySearchShopNoSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnPosition, @NonNull MapView map) {
    this.rootView = rootView;
    this.btnPosition = btnPosition;
    this.map = map;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchShopNoSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchShopNoSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching happens below. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_search_shop_no_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchShopNoSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_position;
      TextView btnPosition = rootView.findViewById(id);
      if (btnPosition == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new ActivitySearchShopNoSessionBinding((RelativeLayout) rootView, btnPosition, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

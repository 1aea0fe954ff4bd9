/*
 * Holds typed references to two text views and a map view from the fragment_shop_ layout, with a
 * RelativeLayout as root. Instances come from inflate or bind, and bind checks the views in a
 * fixed order: btn_list, then btn_position, then map. The first missing view ends the lookups with
 * an exception naming its id.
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

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnList;

  @NonNull
  public final TextView btnPosition;

  /**
   * The binding only finds this MapView; it makes no lifecycle or map calls on it, so all of that
   * is left to the code that uses the binding.
   */
  @NonNull
  public final MapView map;

  private FragmentShopBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnList,
      @NonNull TextView btnPosition, @NonNull MapView map) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.btnPosition = btnPosition;
    this.map = map;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_list;
      TextView btnList = rootView.findViewById(id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_position;
      TextView btnPosition = rootView.findViewById(id);
      if (btnPosition == null) {
        break missingId;
      }

      // R.id.map comes from the app's R class, not the platform's, so the layout must declare this
      // id itself.
      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws a ClassCastException even
      // when all three views were found.
      return new FragmentShopBinding((RelativeLayout) rootView, btnList, btnPosition, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the fragment_shop_no_session layout and exposes its RelativeLayout root,
 * two TextViews and a MapView as final fields. Callers either inflate the layout through an
 * inflate overload or pass an existing tree to bind. Both paths end in bind, which looks up every
 * view and throws a NullPointerException naming the first id it cannot find. Because the
 * constructor is private and bind is its only caller, every field of a finished binding holds a
 * found view.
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

/**
 * References are resolved once, in bind, so reading a field later does no tree search and always
 * returns the same view object.
 */
public final class FragmentShopNoSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnList;

  @NonNull
  public final TextView btnPosition;

  @NonNull
  public final MapView map;

  private FragmentShopNoSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnList, @NonNull TextView btnPosition, @NonNull MapView map) {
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
  public static FragmentShopNoSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopNoSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attaching is always
    // left to addView below, so the root is added at most once; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_shop_no_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopNoSessionBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_list;
      // The cast runs on whatever view carries this id, so a view of another class fails here with
      // ClassCastException rather than the missing-view exception.
      TextView btnList = (TextView) rootView.findViewById(id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_position;
      TextView btnPosition = (TextView) rootView.findViewById(id);
      if (btnPosition == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = (MapView) rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a root that is not a
      // RelativeLayout fails here even though its children were found.
      return new FragmentShopNoSessionBinding((RelativeLayout) rootView, btnList, btnPosition, map);
    }
    // For example, if btn_list is found but btn_position is not, id still holds R.id.btn_position
    // when the block is left, so that name goes into the message and map is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

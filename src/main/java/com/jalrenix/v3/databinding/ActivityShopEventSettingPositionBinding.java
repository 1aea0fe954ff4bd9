/*
 * Holds the nine views of the activity_shop_event_setting_position layout, including a
 * TouchableWrapper from the app's util.view package. inflate builds the layout and passes its root
 * to bind. bind checks each ID in turn, from btn_complete to view_center, and builds the object
 * only when all nine are present. The first missing ID ends the search and is named in a
 * NullPointerException, and a root that is not a RelativeLayout fails the final cast.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.TouchableWrapper;

public final class ActivityShopEventSettingPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button, while btnPosition below is a plain TextView. Each view must be of its
   * declared class or its lookup throws ClassCastException.
   */
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final TextView btnPosition;

  @NonNull
  public final RelativeLayout layoutMap;

  /**
   * line1, line2, line3 and viewCenter are typed as plain View, so any view class is accepted
   * under those IDs.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final View viewCenter;

  private ActivityShopEventSettingPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnComplete, @NonNull TextView btnPosition,
      @NonNull RelativeLayout layoutMap, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull TouchableWrapper touchableWrapper,
      @NonNull TextView txtPosition, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnPosition = btnPosition;
    this.layoutMap = layoutMap;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.touchableWrapper = touchableWrapper;
    this.txtPosition = txtPosition;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopEventSettingPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopEventSettingPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false and the root is added below, so the result is always the inflated
    // root. A non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_shop_event_setting_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopEventSettingPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // For example, if btn_complete and btn_position are found but layout_map is not, id still
    // holds R.id.layout_map and the block is left. The message then ends in id/layout_map, and
    // line1 onward is never looked up.
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_position;
      TextView btnPosition = rootView.findViewById(id);
      if (btnPosition == null) {
        break missingId;
      }

      id = R.id.layout_map;
      RelativeLayout layoutMap = rootView.findViewById(id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.touchable_wrapper;
      // The view under this ID must be a com.jalrenix.v3.util.view.TouchableWrapper. Any other class
      // throws ClassCastException at this assignment.
      TouchableWrapper touchableWrapper = rootView.findViewById(id);
      if (touchableWrapper == null) {
        break missingId;
      }

      id = R.id.txt_position;
      TextView txtPosition = rootView.findViewById(id);
      if (txtPosition == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, which is why the constructor can take
      // every view as NonNull.
      return new ActivityShopEventSettingPositionBinding((RelativeLayout) rootView, btnComplete,
          btnPosition, layoutMap, line1, line2, line3, touchableWrapper, txtPosition, viewCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

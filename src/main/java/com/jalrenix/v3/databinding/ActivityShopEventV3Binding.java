/*
 * Gives typed access to the activity_shop_event_v3 layout: two ImageViews and a list view from the
 * pull-to-refresh library, under a RelativeLayout root. bind looks them up in the order img_map,
 * img_schedule, listview_shop_event. It returns a binding only when all three are found; otherwise
 * it throws NullPointerException naming the first missing ID.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrenix.v3.R;

public final class ActivityShopEventV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final ImageView imgSchedule;

  /**
   * Declared with the library's class, so the view under listview_shop_event must be a
   * PullToRefreshListView or a subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final PullToRefreshListView listviewShopEvent;

  private ActivityShopEventV3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMap,
      @NonNull ImageView imgSchedule, @NonNull PullToRefreshListView listviewShopEvent) {
    this.rootView = rootView;
    this.imgMap = imgMap;
    this.imgSchedule = imgSchedule;
    this.listviewShopEvent = listviewShopEvent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopEventV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopEventV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards; when attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_shop_event_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopEventV3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_map;
      ImageView imgMap = rootView.findViewById(id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.img_schedule;
      ImageView imgSchedule = rootView.findViewById(id);
      if (imgSchedule == null) {
        break missingId;
      }

      id = R.id.listview_shop_event;
      PullToRefreshListView listviewShopEvent = rootView.findViewById(id);
      if (listviewShopEvent == null) {
        break missingId;
      }

      return new ActivityShopEventV3Binding((RelativeLayout) rootView, imgMap, imgSchedule,
          listviewShopEvent);
    }
    // getResourceName expands the stored int into a readable name, for example one ending in
    // id/img_schedule when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view tree of the activity_shop_event_v3_listitem layout to eight typed child
 * references. Either inflate overload inflates the layout detached and passes its root to bind.
 * bind looks up each required child in a fixed order and either returns a fully filled instance or
 * throws for the first one absent.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityShopEventV3ListitemBinding implements ViewBinding {
  /**
   * The binding holds a strong reference here, so keeping the binding alive also keeps the whole
   * bound view tree alive.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEventType;

  @NonNull
  public final ImageView imgShopEvent;

  @NonNull
  public final LinearLayout layoutContents;

  @NonNull
  public final TextView txtInfoAward;

  @NonNull
  public final TextView txtInfoDistance;

  @NonNull
  public final TextView txtInfoPeriod;

  @NonNull
  public final TextView txtInfoShopName;

  @NonNull
  public final TextView txtTitle;

  private ActivityShopEventV3ListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEventType, @NonNull ImageView imgShopEvent,
      @NonNull LinearLayout layoutContents, @NonNull TextView txtInfoAward,
      @NonNull TextView txtInfoDistance, @NonNull TextView txtInfoPeriod,
      @NonNull TextView txtInfoShopName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgEventType = imgEventType;
    this.imgShopEvent = imgShopEvent;
    this.layoutContents = layoutContents;
    this.txtInfoAward = txtInfoAward;
    this.txtInfoDistance = txtInfoDistance;
    this.txtInfoPeriod = txtInfoPeriod;
    this.txtInfoShopName = txtInfoShopName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopEventV3ListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopEventV3ListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the root's XML layout params without adding
    // it. This also makes the inflater return the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_shop_event_v3_listitem, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent. The view is added at the end of the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopEventV3ListitemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.img_event_type;
      // Each lookup is scoped to rootView, so views with the same ID elsewhere in the screen are
      // never picked up. A view of the wrong class here raises ClassCastException.
      ImageView imgEventType = rootView.findViewById(id);
      if (imgEventType == null) {
        break missingId;
      }

      id = R.id.img_shop_event;
      ImageView imgShopEvent = rootView.findViewById(id);
      if (imgShopEvent == null) {
        break missingId;
      }

      id = R.id.layout_contents;
      LinearLayout layoutContents = rootView.findViewById(id);
      if (layoutContents == null) {
        break missingId;
      }

      id = R.id.txt_info_award;
      TextView txtInfoAward = rootView.findViewById(id);
      if (txtInfoAward == null) {
        break missingId;
      }

      id = R.id.txt_info_distance;
      TextView txtInfoDistance = rootView.findViewById(id);
      if (txtInfoDistance == null) {
        break missingId;
      }

      id = R.id.txt_info_period;
      TextView txtInfoPeriod = rootView.findViewById(id);
      if (txtInfoPeriod == null) {
        break missingId;
      }

      id = R.id.txt_info_shop_name;
      TextView txtInfoShopName = rootView.findViewById(id);
      if (txtInfoShopName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // All eight references are non-null by this point. The root must be a RelativeLayout or the
      // cast throws.
      return new ActivityShopEventV3ListitemBinding((RelativeLayout) rootView, imgEventType,
          imgShopEvent, layoutContents, txtInfoAward, txtInfoDistance, txtInfoPeriod,
          txtInfoShopName, txtTitle);
    }
    // Worked case: if the first six lookups succeed and txt_info_shop_name is absent, id holds
    // that ID. getResourceName turns it into a readable package:type/entry name for the message,
    // and txt_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

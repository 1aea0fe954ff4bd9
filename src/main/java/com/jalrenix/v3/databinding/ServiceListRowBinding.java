/*
 * Binds the service_list_row layout, which has a LinearLayout root. It looks up a rowItem
 * LinearLayout and a rowItemDivider ImageView by id, and sets rowItemPanel to the root itself.
 * bind checks the two ids in order and throws on the first one absent from the tree.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ServiceListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowItem;

  @NonNull
  public final ImageView rowItemDivider;

  @NonNull
  public final LinearLayout rowItemPanel;

  private ServiceListRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowItem,
      @NonNull ImageView rowItemDivider, @NonNull LinearLayout rowItemPanel) {
    this.rootView = rootView;
    this.rowItem = rowItem;
    this.rowItemDivider = rowItemDivider;
    this.rowItemPanel = rowItemPanel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params. attachToParent true
    // then adds the view, and the parent must be non-null.
    View root = inflater.inflate(R.layout.service_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceListRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // The panel needs no lookup and so is never the missing view.
    missingId: {
      id = R.id.row_item;
      LinearLayout rowItem = rootView.findViewById(id);
      if (rowItem == null) {
        break missingId;
      }

      id = R.id.row_item_divider;
      ImageView rowItemDivider = rootView.findViewById(id);
      if (rowItemDivider == null) {
        break missingId;
      }

      // The root view itself serves as the panel
      LinearLayout rowItemPanel = (LinearLayout) rootView;

      // rootView and rowItemPanel are the same object, so any change made through either field
      // affects the same view.
      return new ServiceListRowBinding((LinearLayout) rootView, rowItem, rowItemDivider,
          rowItemPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

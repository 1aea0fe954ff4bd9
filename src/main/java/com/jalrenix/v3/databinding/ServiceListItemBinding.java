/*
 * Binds the service_list_item layout, a LinearLayout root with two required children: the rowItem
 * LinearLayout and the sectionItem TextView. bind checks them in that order and stops at the first
 * one that is absent.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ServiceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowItem;

  @NonNull
  public final TextView sectionItem;

  private ServiceListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowItem,
      @NonNull TextView sectionItem) {
    this.rootView = rootView;
    this.rowItem = rowItem;
    this.sectionItem = sectionItem;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params. When attachToParent is true the
    // view is added to the parent, which must not be null.
    View root = inflater.inflate(R.layout.service_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceListItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the last id tried. For example, if row_item is found but section_item
    // is not, the exception names section_item.
    missingId: {
      id = R.id.row_item;
      LinearLayout rowItem = rootView.findViewById(id);
      if (rowItem == null) {
        break missingId;
      }

      id = R.id.section_item;
      TextView sectionItem = rootView.findViewById(id);
      if (sectionItem == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ServiceListItemBinding((LinearLayout) rootView, rowItem, sectionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

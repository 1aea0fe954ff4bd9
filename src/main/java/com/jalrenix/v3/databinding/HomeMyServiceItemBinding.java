/*
 * Binds the home_my_service_item layout, whose RelativeLayout root includes three ImageViews, a
 * RelativeLayout and a TextView, to final fields. inflate inflates the layout and passes its root
 * to bind. bind finds the children by ID and throws NullPointerException naming the first missing
 * one. The root itself is exposed twice, through getRoot and as layoutMenuItem.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class HomeMyServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBlFlag;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final RelativeLayout layoutItem;

  /**
   * Refers to the same object as rootView. bind assigns the root here instead of searching for it,
   * so this field cannot fail to bind.
   */
  @NonNull
  public final RelativeLayout layoutMenuItem;

  @NonNull
  public final TextView txtItem;

  private HomeMyServiceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBlFlag,
      @NonNull ImageView imgFlag, @NonNull ImageView imgItem, @NonNull RelativeLayout layoutItem,
      @NonNull RelativeLayout layoutMenuItem, @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.imgBlFlag = imgBlFlag;
    this.imgFlag = imgFlag;
    this.imgItem = imgItem;
    this.layoutItem = layoutItem;
    this.layoutMenuItem = layoutMenuItem;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_my_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyServiceItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_bl_flag;
      ImageView imgBlFlag = rootView.findViewById(id);
      if (imgBlFlag == null) {
        break missingId;
      }

      id = R.id.img_flag;
      ImageView imgFlag = rootView.findViewById(id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.img_item;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.layout_item;
      RelativeLayout layoutItem = rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast directly. id keeps the
      // layout_item ID, which is harmless because txt_item's assignment replaces it before any
      // later failure could read it.
      RelativeLayout layoutMenuItem = (RelativeLayout) rootView;

      id = R.id.txt_item;
      TextView txtItem = rootView.findViewById(id);
      if (txtItem == null) {
        break missingId;
      }

      // rootView and layoutMenuItem receive the same view, and the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new HomeMyServiceItemBinding((RelativeLayout) rootView, imgBlFlag, imgFlag, imgItem,
          layoutItem, layoutMenuItem, txtItem);
    }
    // This line is reached only through a break, with id holding the ID of the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

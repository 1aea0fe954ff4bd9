/*
 * Binds one fragment_shop_search_item row: a LinearLayout root holding an ImageView and three
 * TextViews. The inflate overloads build the row and pass it to bind, and bind can also wrap a row
 * inflated elsewhere. bind resolves the four ids in the order the fields are declared. It throws
 * at the first one it cannot find, so a finished binding holds all four views. Passing a parent
 * with attachToParent false gives the row its parent's layout params without adding it, and
 * nothing here attaches it later.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

/**
 * A binding holds plain view references and no data; callers write text and images into the fields
 * themselves.
 */
public final class FragmentShopSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final TextView txtDis;

  @NonNull
  public final TextView txtItem;

  @NonNull
  public final TextView txtSubItem;

  private FragmentShopSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgItem,
      @NonNull TextView txtDis, @NonNull TextView txtItem, @NonNull TextView txtSubItem) {
    this.rootView = rootView;
    this.imgItem = imgItem;
    this.txtDis = txtDis;
    this.txtItem = txtItem;
    this.txtSubItem = txtSubItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, width and height attributes on the row's root are not turned into layout
    // params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is checked only after inflation, and with true the row is added to parent by
    // addView; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_shop_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its id can be reported.
    int id;
    // Four lookups run in sequence, each starting from rootView and searching its subtree.
    missingId: {
      id = R.id.img_item;
      ImageView imgItem = (ImageView) rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.txt_dis;
      // txt_dis, txt_item and txt_sub_item are all TextViews, so only their ids keep them apart; a
      // layout that swaps two of these ids still binds without error.
      TextView txtDis = (TextView) rootView.findViewById(id);
      if (txtDis == null) {
        break missingId;
      }

      id = R.id.txt_item;
      TextView txtItem = (TextView) rootView.findViewById(id);
      if (txtItem == null) {
        break missingId;
      }

      id = R.id.txt_sub_item;
      TextView txtSubItem = (TextView) rootView.findViewById(id);
      if (txtSubItem == null) {
        break missingId;
      }

      // Arguments are positional and three are TextViews, so their order must match the
      // constructor's txtDis, txtItem, txtSubItem.
      return new FragmentShopSearchItemBinding((LinearLayout) rootView, imgItem, txtDis, txtItem,
          txtSubItem);
    }
    // Yields the full resource name, e.g. com.jalrenix.v3:id/txt_item, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

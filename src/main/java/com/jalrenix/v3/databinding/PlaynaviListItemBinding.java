/*
 * Binds the playnavi_list_item layout: a RelativeLayout root with a single required TextView for
 * the shop name. inflate builds the tree, attaches it only when attachToParent is true, and calls
 * bind. bind throws with the resource name of txt_shop_name if that view is absent.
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

import com.jalrenix.v3.R;

public final class PlaynaviListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtShopName;

  /**
   * Private; only bind creates instances, after checking txtShopName is non-null.
   */
  private PlaynaviListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtShopName) {
    this.rootView = rootView;
    this.txtShopName = txtShopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaynaviListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaynaviListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent serves only to resolve layout params; the
    // addView call below attaches the view.
    View root = inflater.inflate(R.layout.playnavi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaynaviListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_shop_name;
      TextView txtShopName = (TextView) rootView.findViewById(id);
      if (txtShopName == null) {
        break missingId;
      }

      // The unchecked cast requires the item root to be a RelativeLayout.
      return new PlaynaviListItemBinding((RelativeLayout) rootView, txtShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

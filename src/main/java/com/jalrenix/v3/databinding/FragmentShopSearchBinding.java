/*
 * Binds the fragment_shop_search_ layout, whose ConstraintLayout root holds a search field of the
 * app's own AutoResizeEditTextView class and two RecyclerViews. The inflate overloads create the
 * tree and hand it to bind, and bind can also take a tree inflated elsewhere. bind searches for
 * the three ids in a fixed order and stops at the first one that is absent. The exception it then
 * throws names that id, so a layout edit that drops or renames a view fails here, on first
 * binding, and not later where the field is used.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.AutoResizeEditTextView;
import com.jalrenix.v3.R;

/**
 * Each public field is final, so a binding describes one inflated tree; binding a new tree needs a
 * new call to bind.
 */
public final class FragmentShopSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoResizeEditTextView etSearchShop;

  @NonNull
  public final RecyclerView rvShopList;

  @NonNull
  public final RecyclerView rvTag;

  private FragmentShopSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeEditTextView etSearchShop, @NonNull RecyclerView rvShopList,
      @NonNull RecyclerView rvTag) {
    this.rootView = rootView;
    this.etSearchShop = etSearchShop;
    this.rvShopList = rvShopList;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name keeps its trailing underscore here, and it must match the resource file name
    // exactly or R.layout will not contain it.
    View root = inflater.inflate(R.layout.fragment_shop_search_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopSearchBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.et_search_shop;
      // This cast needs the view under et_search_shop to be an AutoResizeEditTextView or a
      // subclass; a plain EditText with this id throws ClassCastException instead of reaching the
      // null check.
      AutoResizeEditTextView etSearchShop = (AutoResizeEditTextView) rootView.findViewById(id);
      if (etSearchShop == null) {
        break missingId;
      }

      id = R.id.rv_shop_list;
      // The two RecyclerViews are told apart only by id, since they share a type, so swapping
      // rv_shop_list and rv_tag in the layout would still bind without error.
      RecyclerView rvShopList = (RecyclerView) rootView.findViewById(id);
      if (rvShopList == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = (RecyclerView) rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and rvShopList comes before rvTag; swapping them
      // would compile because both are RecyclerViews.
      return new FragmentShopSearchBinding((ConstraintLayout) rootView, etSearchShop, rvShopList,
          rvTag);
    }
    // The id looked up here is whichever one was assigned last before the break; when rv_tag alone
    // is absent, the message names rv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the custom_mark layout, a LinearLayout root holding two ImageViews, a nested LinearLayout
 * and two TextViews. inflate builds the tree, and bind resolves the five ids in order, throwing a
 * NullPointerException that names the first absent one.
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

public final class CustomMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final LinearLayout layoutMachine;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters follow the lookup order in bind. imageView2 and imgShop, and also txtAddress and
   * txtTitle, are same-typed pairs, so swapping either pair compiles but binds the wrong views.
   */
  private CustomMarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imgShop, @NonNull LinearLayout layoutMachine, @NonNull TextView txtAddress,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imgShop = imgShop;
    this.layoutMachine = layoutMachine;
    this.txtAddress = txtAddress;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_shop;
      ImageView imgShop = rootView.findViewById(id);
      if (imgShop == null) {
        break missingId;
      }

      // Typed LinearLayout like the root; findViewById also checks rootView itself, so this is the
      // root only if the root carries this id.
      id = R.id.layout_machine;
      LinearLayout layoutMachine = rootView.findViewById(id);
      if (layoutMachine == null) {
        break missingId;
      }

      // Example: with imageView2, img_shop and layout_machine present but txt_address absent, the
      // break leaves id at R.id.txt_address, and txt_title is never looked up.
      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // All five views were found; the cast requires the layout root to be a LinearLayout,
      // matching getRoot's return type.
      return new CustomMarkBinding((LinearLayout) rootView, imageView2, imgShop, layoutMachine,
          txtAddress, txtTitle);
    }
    // Reached only through a break; the numeric id is expanded to its full resource name so the
    // message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

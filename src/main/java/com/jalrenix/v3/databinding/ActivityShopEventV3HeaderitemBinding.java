/*
 * Binds the view tree inflated from the activity_shop_event_v3_headeritem layout to typed fields,
 * so callers reach its eleven child views without doing their own lookups. Both inflate overloads
 * end in bind. bind resolves each child by ID under the given root, then either builds an instance
 * through the private constructor or throws naming the first absent ID. Every reference is final
 * and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityShopEventV3HeaderitemBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to RelativeLayout, and getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space blankspace;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHeaderBanner;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtOutside;

  @NonNull
  public final TextView viewSeg1;

  @NonNull
  public final TextView viewSeg2;

  @NonNull
  public final TextView viewSeg3;

  /**
   * The constructor is private, so bind is the only way to create an instance, and each field is
   * already known to be non-null when it runs.
   */
  private ActivityShopEventV3HeaderitemBinding(@NonNull RelativeLayout rootView,
      @NonNull Space blankspace, @NonNull EditText editSearch, @NonNull ImageView imgClose,
      @NonNull ImageView imgHeaderBanner, @NonNull ImageView imgSearch,
      @NonNull RelativeLayout layoutSearch, @NonNull TextView txtDesc,
      @NonNull TextView txtOutside, @NonNull TextView viewSeg1, @NonNull TextView viewSeg2,
      @NonNull TextView viewSeg3) {
    this.rootView = rootView;
    this.blankspace = blankspace;
    this.editSearch = editSearch;
    this.imgClose = imgClose;
    this.imgHeaderBanner = imgHeaderBanner;
    this.imgSearch = imgSearch;
    this.layoutSearch = layoutSearch;
    this.txtDesc = txtDesc;
    this.txtOutside = txtOutside;
    this.viewSeg1 = viewSeg1;
    this.viewSeg2 = viewSeg2;
    this.viewSeg3 = viewSeg3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopEventV3HeaderitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopEventV3HeaderitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its XML
    // attributes. attachToRoot stays false so that bind always receives the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_shop_event_v3_headeritem, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopEventV3HeaderitemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.blankspace;
      // The declared variable type picks the cast for findViewById. A view with this ID but of
      // another class therefore fails here with ClassCastException. The search covers rootView
      // itself and all its descendants.
      Space blankspace = rootView.findViewById(id);
      if (blankspace == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_header_banner;
      ImageView imgHeaderBanner = rootView.findViewById(id);
      if (imgHeaderBanner == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_outside;
      TextView txtOutside = rootView.findViewById(id);
      if (txtOutside == null) {
        break missingId;
      }

      id = R.id.view_seg1;
      TextView viewSeg1 = rootView.findViewById(id);
      if (viewSeg1 == null) {
        break missingId;
      }

      id = R.id.view_seg2;
      TextView viewSeg2 = rootView.findViewById(id);
      if (viewSeg2 == null) {
        break missingId;
      }

      id = R.id.view_seg3;
      TextView viewSeg3 = rootView.findViewById(id);
      if (viewSeg3 == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout.
      return new ActivityShopEventV3HeaderitemBinding((RelativeLayout) rootView, blankspace,
          editSearch, imgClose, imgHeaderBanner, imgSearch, layoutSearch, txtDesc, txtOutside,
          viewSeg1, viewSeg2, viewSeg3);
    }
    // Worked case: if blankspace is found but edit_search is not, id still holds R.id.edit_search
    // when the block is left. The message then carries that resource's full name, and the nine
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the web-view header layout to typed references. inflate builds the tree from
 * R.layout._include_header_webview and passes its root to bind, which finds the back and close
 * images by ID and returns an immutable holder. bind also accepts a tree inflated elsewhere, but
 * the root must be a RelativeLayout or the cast fails.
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

import com.jalrenix.v3.R;

public final class IncludeHeaderWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  /**
   * Same object as rootView, taken from the root itself rather than looked up by ID.
   */
  @NonNull
  public final RelativeLayout layoutHeaderWebMenu;

  private IncludeHeaderWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClose, @NonNull RelativeLayout layoutHeaderWebMenu) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.layoutHeaderWebMenu = layoutHeaderWebMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeaderWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeaderWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. addView below does the attaching, so passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout._include_header_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeaderWebviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      RelativeLayout layoutHeaderWebMenu = (RelativeLayout) rootView;

      return new IncludeHeaderWebviewBinding((RelativeLayout) rootView, btnBack, btnClose,
          layoutHeaderWebMenu);
    }
    // Only the break paths reach here, and id names the first lookup that returned null. For
    // example, if btn_back is found but btn_close is not, id is btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

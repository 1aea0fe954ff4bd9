/*
 * Binds the web-view footer layout to typed view references. inflate builds the view tree from
 * R.layout._include_footer_webview and hands its root to bind. bind looks up four child views by
 * ID and wraps them, together with the root, in an immutable holder. bind can also be called by
 * itself on a tree that was inflated elsewhere. If a child is missing, binding stops with an
 * exception that names the absent ID.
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

public final class IncludeFooterWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnRefresh;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutWebMenu;

  private IncludeFooterWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnClose, @NonNull ImageView btnPrev, @NonNull ImageView btnRefresh,
      @NonNull RelativeLayout layoutWebMenu) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnPrev = btnPrev;
    this.btnRefresh = btnRefresh;
    this.layoutWebMenu = layoutWebMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFooterWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFooterWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always passes false, so the inflater never attaches the view itself. The parent
    // only shapes the layout params, and addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout._include_footer_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFooterWebviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = (TextView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = (ImageView) rootView.findViewById(id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageView btnRefresh = (ImageView) rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      RelativeLayout layoutWebMenu = (RelativeLayout) rootView;

      return new IncludeFooterWebviewBinding((RelativeLayout) rootView, btnBack, btnClose, btnPrev,
          btnRefresh, layoutWebMenu);
    }
    // Only the break paths reach here; id still holds the last ID tried, which is the first one
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

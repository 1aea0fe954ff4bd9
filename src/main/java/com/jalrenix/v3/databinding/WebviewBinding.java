/*
 * Binds the webview layout, which needs one WebView child with id wView under a ConstraintLayout
 * root. The root is exposed twice, through getRoot and through we7bviewLayout, both set from the
 * same view; only wView is looked up by id, so bind has a single missing-id failure.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wView;

  @NonNull
  public final ConstraintLayout we7bviewLayout;

  private WebviewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView wView,
      @NonNull ConstraintLayout we7bviewLayout) {
    this.rootView = rootView;
    this.wView = wView;
    this.we7bviewLayout = we7bviewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.wView;
      WebView wView = rootView.findViewById(id);
      if (wView == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so this view cannot be missing, but a root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout we7bviewLayout = (ConstraintLayout) rootView;

      return new WebviewBinding((ConstraintLayout) rootView, wView, we7bviewLayout);
    }
    // Reached only when wView is absent, so id still holds R.id.wView and the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

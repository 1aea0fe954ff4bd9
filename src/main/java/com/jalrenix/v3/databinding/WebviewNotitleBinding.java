/*
 * Binds the webview_notitle layout, a LinearLayout root holding the WebView wView; inflate builds
 * the view tree and hands it to bind, which checks for that one child before creating the binding.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class WebviewNotitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wView;

  private WebviewNotitleBinding(@NonNull LinearLayout rootView, @NonNull WebView wView) {
    this.rootView = rootView;
    this.wView = wView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewNotitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewNotitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view as the layout root,
    // so bind receives the LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.webview_notitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewNotitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.wView;
      WebView wView = rootView.findViewById(id);
      if (wView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a missing wView is reported first even
      // when the root type is also wrong.
      return new WebviewNotitleBinding((LinearLayout) rootView, wView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

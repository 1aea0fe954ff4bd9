/*
 * Wraps the dlg_popup layout, giving typed access to two text views and a WebView. The inflate
 * overloads build the tree and delegate to bind. bind finds the three children in order and
 * returns the holder, or throws a NullPointerException naming the first id it could not find.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class DlgPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventPopupClose;

  @NonNull
  public final TextView eventPopupUnshow;

  @NonNull
  public final WebView webviewPopup;

  private DlgPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView eventPopupClose,
      @NonNull TextView eventPopupUnshow, @NonNull WebView webviewPopup) {
    this.rootView = rootView;
    this.eventPopupClose = eventPopupClose;
    this.eventPopupUnshow = eventPopupUnshow;
    this.webviewPopup = webviewPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, from which bind then
    // resolves the children.
    View root = inflater.inflate(R.layout.dlg_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because attachToParent true leads straight to addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup share the single error path below it.
    missingId: {
      id = R.id.event_popup_close;
      TextView eventPopupClose = rootView.findViewById(id);
      if (eventPopupClose == null) {
        break missingId;
      }

      id = R.id.event_popup_unshow;
      TextView eventPopupUnshow = rootView.findViewById(id);
      if (eventPopupUnshow == null) {
        break missingId;
      }

      id = R.id.webview_popup;
      // A view with this id that is not a WebView fails the assignment with ClassCastException,
      // not the missing-view error.
      WebView webviewPopup = rootView.findViewById(id);
      if (webviewPopup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout root must be one.
      return new DlgPopupBinding((LinearLayout) rootView, eventPopupClose, eventPopupUnshow,
          webviewPopup);
    }
    // With webviewPopup absent, id is R.id.webview_popup at this point, and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the cancel image button, the OK button, and the content and title text
 * views of the dialog_push_agree layout. The inflate overloads create the tree and delegate to
 * bind. bind checks the four children in a fixed order and builds the holder only when all are
 * present; otherwise it throws with the name of the first missing id.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class DialogPushAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private DialogPushAgreeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull Button btnOk, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, not parent, and bind receives
    // that root.
    View root = inflater.inflate(R.layout.dialog_push_agree, parent, false);
    if (attachToParent) {
      // Attaching is manual here, so a non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushAgreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run cancel, ok, content, title; when several are absent, only the earliest in this
    // order is reported.
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Requires the layout root itself to be a LinearLayout; the cast throws otherwise.
      return new DialogPushAgreeBinding((LinearLayout) rootView, btnCancel, btnOk, txtContent,
          txtTitle);
    }
    // id holds the last id tried, so if btnOk is missing the message carries the resource name of
    // R.id.btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

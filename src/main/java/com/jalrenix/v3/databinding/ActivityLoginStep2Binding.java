/*
 * Binds the layout whose root is a LinearLayout and holds five child views: two EditTexts, a
 * Button, a close image and a TextView link. inflate builds the tree from
 * R.layout.activity_login_step2 and passes its root to bind, which finds the five children by ID
 * and either returns a binding holding all of them or throws.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityLoginStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editId;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtFindIdPwd;

  /**
   * Reached only from bind once all five views are found, so each final field is non-null.
   */
  private ActivityLoginStep2Binding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull EditText editId, @NonNull EditText editPwd, @NonNull ImageView imgClose,
      @NonNull TextView txtFindIdPwd) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.editId = editId;
    this.editPwd = editPwd;
    this.imgClose = imgClose;
    this.txtFindIdPwd = txtFindIdPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is returned detached and its layout_ attributes are not applied as
   * params.
   */
  @NonNull
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root; attaching, when asked for,
    // is done by addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.activity_login_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginStep2Binding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in an exception naming its ID.
    int id;
    // The lookup order sets which ID is reported: if edit_id and img_close are both absent, the
    // message names edit_id.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.edit_id;
      EditText editId = rootView.findViewById(id);
      if (editId == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_find_id_pwd;
      TextView txtFindIdPwd = rootView.findViewById(id);
      if (txtFindIdPwd == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // the five lookups succeed.
      return new ActivityLoginStep2Binding((LinearLayout) rootView, btnRegister, editId, editPwd,
          imgClose, txtFindIdPwd);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the login screen's layout into one object with a typed reference to each of its fifteen
 * child views. Either inflate builds the tree from R.layout.activity_login and passes its root to
 * bind, or a caller passes an existing tree to bind directly. bind looks each child up by ID and
 * hands the results to the private constructor, which stores them in final fields, so a binding
 * never changes after it is built.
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

import com.facebook.login.widget.LoginButton;
import com.jalrenix.v3.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; its LinearLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These public fields are never null, because the constructor is reached only after every lookup
   * in bind has returned a view.
   */
  @NonNull
  public final Button btnFindPwd;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ImageView btnLoginApple;

  @NonNull
  public final ImageView btnLoginFacebook;

  @NonNull
  public final ImageView btnLoginGoogle;

  @NonNull
  public final ImageView btnLoginKakao;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editId;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final TextView txtShowItemshop;

  @NonNull
  public final TextView txtShowSearchShop;

  @NonNull
  public final View viewSeperate1;

  @NonNull
  public final View viewSeperate2;

  @NonNull
  public final View viewSeperate3;

  /**
   * Private, so bind is the one place a binding is created; arguments arrive in the order bind
   * looks them up.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnFindPwd,
      @NonNull Button btnJoin, @NonNull ImageView btnLoginApple,
      @NonNull ImageView btnLoginFacebook, @NonNull ImageView btnLoginGoogle,
      @NonNull ImageView btnLoginKakao, @NonNull Button btnRegister, @NonNull EditText editId,
      @NonNull EditText editPwd, @NonNull LoginButton loginButton,
      @NonNull TextView txtShowItemshop, @NonNull TextView txtShowSearchShop,
      @NonNull View viewSeperate1, @NonNull View viewSeperate2, @NonNull View viewSeperate3) {
    this.rootView = rootView;
    this.btnFindPwd = btnFindPwd;
    this.btnJoin = btnJoin;
    this.btnLoginApple = btnLoginApple;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginKakao = btnLoginKakao;
    this.btnRegister = btnRegister;
    this.editId = editId;
    this.editPwd = editPwd;
    this.loginButton = loginButton;
    this.txtShowItemshop = txtShowItemshop;
    this.txtShowSearchShop = txtShowSearchShop;
    this.viewSeperate1 = viewSeperate1;
    this.viewSeperate2 = viewSeperate2;
    this.viewSeperate3 = viewSeperate3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so layout_
   * attributes on the layout's root are not turned into params here.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout's own root rather than the
    // parent; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching happens by hand after inflation; passing true needs a non-null parent, since
    // addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in an exception naming its ID.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, with id
    // still holding the ID being searched.
    missingId: {
      id = R.id.btn_find_pwd;
      // findViewById searches rootView and its descendants; a view with this ID but another class
      // fails with ClassCastException here, not with the missing-view message.
      Button btnFindPwd = rootView.findViewById(id);
      if (btnFindPwd == null) {
        // Lookups run in field order, so only the first missing view is reported: with btn_join
        // and edit_pwd both absent, the message names btn_join.
        break missingId;
      }

      id = R.id.btn_join;
      Button btnJoin = rootView.findViewById(id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_login_apple;
      ImageView btnLoginApple = rootView.findViewById(id);
      if (btnLoginApple == null) {
        break missingId;
      }

      id = R.id.btn_login_facebook;
      ImageView btnLoginFacebook = rootView.findViewById(id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      ImageView btnLoginGoogle = rootView.findViewById(id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login_kakao;
      ImageView btnLoginKakao = rootView.findViewById(id);
      if (btnLoginKakao == null) {
        break missingId;
      }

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

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.txt_show_itemshop;
      TextView txtShowItemshop = rootView.findViewById(id);
      if (txtShowItemshop == null) {
        break missingId;
      }

      id = R.id.txt_show_search_shop;
      TextView txtShowSearchShop = rootView.findViewById(id);
      if (txtShowSearchShop == null) {
        break missingId;
      }

      id = R.id.view_seperate1;
      View viewSeperate1 = rootView.findViewById(id);
      if (viewSeperate1 == null) {
        break missingId;
      }

      id = R.id.view_seperate2;
      View viewSeperate2 = rootView.findViewById(id);
      if (viewSeperate2 == null) {
        break missingId;
      }

      id = R.id.view_seperate3;
      View viewSeperate3 = rootView.findViewById(id);
      if (viewSeperate3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException even after all fifteen lookups succeed.
      return new ActivityLoginBinding((LinearLayout) rootView, btnFindPwd, btnJoin, btnLoginApple,
          btnLoginFacebook, btnLoginGoogle, btnLoginKakao, btnRegister, editId, editPwd,
          loginButton, txtShowItemshop, txtShowSearchShop, viewSeperate1, viewSeperate2,
          viewSeperate3);
    }
    // Reached only through a break, so id is the missing view's ID; getResourceName gives its full
    // package:type/entry name, ending in id/btn_join in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the menu_drawer_nosess layout: two FontFitButtons, three TextViews and the root
 * LinearLayout, which is stored both as the root and as layoutMenudrawerNosess. inflate produces
 * the tree, attaches it by hand only when attachToParent is true, and passes it to bind. bind
 * checks each required child in declaration order and throws a NullPointerException naming the
 * first ID it cannot find. It shares the txt_account and txt_card_title IDs with menu_drawer, but
 * it looks them up only inside its own tree.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.FontFitButton;

public final class MenuDrawerNosessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontFitButton btnJoin;

  @NonNull
  public final FontFitButton btnLogin;

  @NonNull
  public final LinearLayout layoutMenudrawerNosess;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtCardTitle;

  @NonNull
  public final TextView txtLogin;

  /**
   * Private, so every instance has passed bind's null checks on all six child references.
   */
  private MenuDrawerNosessBinding(@NonNull LinearLayout rootView, @NonNull FontFitButton btnJoin,
      @NonNull FontFitButton btnLogin, @NonNull LinearLayout layoutMenudrawerNosess,
      @NonNull TextView txtAccount, @NonNull TextView txtCardTitle, @NonNull TextView txtLogin) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnLogin = btnLogin;
    this.layoutMenudrawerNosess = layoutMenudrawerNosess;
    this.txtAccount = txtAccount;
    this.txtCardTitle = txtCardTitle;
    this.txtLogin = txtLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDrawerNosessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDrawerNosessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can resolve the root's layout params; it is told not
    // to attach, and the addView below does that when requested.
    View root = inflater.inflate(R.layout.menu_drawer_nosess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDrawerNosessBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps to the throw with id unchanged. If btn_join and btn_login
    // exist but txt_account does not, the exception names txt_account and txt_card_title is never
    // searched.
    missingId: {
      id = R.id.btn_join;
      FontFitButton btnJoin = (FontFitButton) rootView.findViewById(id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      FontFitButton btnLogin = (FontFitButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so a layout whose root is not a LinearLayout
      // fails with ClassCastException here.
      LinearLayout layoutMenudrawerNosess = (LinearLayout) rootView;

      id = R.id.txt_account;
      TextView txtAccount = (TextView) rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_card_title;
      TextView txtCardTitle = (TextView) rootView.findViewById(id);
      if (txtCardTitle == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = (TextView) rootView.findViewById(id);
      if (txtLogin == null) {
        break missingId;
      }

      return new MenuDrawerNosessBinding((LinearLayout) rootView, btnJoin, btnLogin,
          layoutMenudrawerNosess, txtAccount, txtCardTitle, txtLogin);
    }
    // This is reached only through a break, so id is always an ID whose findViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

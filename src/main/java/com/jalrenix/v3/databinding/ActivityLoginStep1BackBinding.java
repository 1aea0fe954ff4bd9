/*
 * Binds the layout whose root is a RelativeLayout and holds fourteen child views: four ImageViews
 * named for login providers, four RelativeLayouts, a LoginButton, close and logo images, two text
 * links and a divider. inflate creates the tree from R.layout.activity_login_step1_back and passes
 * its root to bind, which finds each child by ID. Once every lookup succeeds, bind builds the
 * binding through the private constructor, and its fields stay fixed from then on.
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

import com.facebook.login.widget.LoginButton;
import com.jalrenix.v3.R;

public final class ActivityLoginStep1BackBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; its type is set by the RelativeLayout cast at the end of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnLoginApple;

  @NonNull
  public final ImageView btnLoginFacebook;

  @NonNull
  public final ImageView btnLoginGoogle;

  @NonNull
  public final ImageView btnLoginKakao;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LoginButton loginButton;

  /**
   * Each select field is a separate lookup by its own ID, so the layout must give every one of the
   * four containers a distinct ID of a RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout selectApple;

  @NonNull
  public final RelativeLayout selectFacebook;

  @NonNull
  public final RelativeLayout selectGoogle;

  @NonNull
  public final RelativeLayout selectKakao;

  @NonNull
  public final TextView txtGoIdLogin;

  @NonNull
  public final TextView txtGoJoin;

  @NonNull
  public final View viewSeperate;

  /**
   * Only bind calls this, after all fourteen views are found, so no field is ever stored as null.
   */
  private ActivityLoginStep1BackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnLoginApple, @NonNull ImageView btnLoginFacebook,
      @NonNull ImageView btnLoginGoogle, @NonNull ImageView btnLoginKakao,
      @NonNull ImageView imgClose, @NonNull ImageView imgLogo, @NonNull LoginButton loginButton,
      @NonNull RelativeLayout selectApple, @NonNull RelativeLayout selectFacebook,
      @NonNull RelativeLayout selectGoogle, @NonNull RelativeLayout selectKakao,
      @NonNull TextView txtGoIdLogin, @NonNull TextView txtGoJoin, @NonNull View viewSeperate) {
    this.rootView = rootView;
    this.btnLoginApple = btnLoginApple;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginKakao = btnLoginKakao;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.loginButton = loginButton;
    this.selectApple = selectApple;
    this.selectFacebook = selectFacebook;
    this.selectGoogle = selectGoogle;
    this.selectKakao = selectKakao;
    this.txtGoIdLogin = txtGoIdLogin;
    this.txtGoJoin = txtGoJoin;
    this.viewSeperate = viewSeperate;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the returned root is not added to any
   * view hierarchy.
   */
  @NonNull
  public static ActivityLoginStep1BackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginStep1BackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs;
    // with attachToRoot true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_login_step1_back, parent, false);
    // addView is called directly on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginStep1BackBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in an exception naming its ID.
    int id;
    // id is updated before each lookup so that, after a break, it still names the view that could
    // not be found.
    missingId: {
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

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // The LoginButton class must be the one declared in the layout at login_button; a plain
      // button with that ID passes the null check but fails the cast in this assignment.
      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.select_apple;
      RelativeLayout selectApple = rootView.findViewById(id);
      if (selectApple == null) {
        break missingId;
      }

      id = R.id.select_facebook;
      RelativeLayout selectFacebook = rootView.findViewById(id);
      if (selectFacebook == null) {
        break missingId;
      }

      id = R.id.select_google;
      RelativeLayout selectGoogle = rootView.findViewById(id);
      if (selectGoogle == null) {
        break missingId;
      }

      id = R.id.select_kakao;
      RelativeLayout selectKakao = rootView.findViewById(id);
      if (selectKakao == null) {
        break missingId;
      }

      id = R.id.txt_go_id_login;
      TextView txtGoIdLogin = rootView.findViewById(id);
      if (txtGoIdLogin == null) {
        break missingId;
      }

      id = R.id.txt_go_join;
      TextView txtGoJoin = rootView.findViewById(id);
      if (txtGoJoin == null) {
        break missingId;
      }

      id = R.id.view_seperate;
      View viewSeperate = rootView.findViewById(id);
      if (viewSeperate == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; a root that is not a RelativeLayout
      // still fails at this cast.
      return new ActivityLoginStep1BackBinding((RelativeLayout) rootView, btnLoginApple,
          btnLoginFacebook, btnLoginGoogle, btnLoginKakao, imgClose, imgLogo, loginButton,
          selectApple, selectFacebook, selectGoogle, selectKakao, txtGoIdLogin, txtGoJoin,
          viewSeperate);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry, so
    // the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

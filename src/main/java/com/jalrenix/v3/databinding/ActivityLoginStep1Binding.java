/*
 * Binds the layout whose root is a ConstraintLayout, which holds seventeen child views, several of
 * them the app's own AutoResizeTextView and AutoResizeEditTextView classes. inflate builds the
 * tree from R.layout.activity_login_step1 and hands the root to bind, which looks each child up by
 * ID in a fixed order. A binding is produced only when every lookup succeeds; otherwise bind
 * throws, naming the first ID that was not found. The private constructor just copies the found
 * views into final fields.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.jalrenix.v3.AutoResizeEditTextView;
import com.jalrenix.v3.AutoResizeTextView;
import com.jalrenix.v3.R;

public final class ActivityLoginStep1Binding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * conHelpRoot and helpRoot are separate lookups of con_help_root and help_root, so the layout
   * needs two distinct ConstraintLayouts with those IDs.
   */
  @NonNull
  public final ConstraintLayout conHelpRoot;

  @NonNull
  public final ConstraintLayout conbAppleR;

  @NonNull
  public final ConstraintLayout conbFacebookR;

  @NonNull
  public final ConstraintLayout conbGoogleR;

  @NonNull
  public final ConstraintLayout conbKakaoR;

  @NonNull
  public final ConstraintLayout conbMailR;

  @NonNull
  public final ConstraintLayout helpRoot;

  @NonNull
  public final Button ibLogin;

  @NonNull
  public final ImageView imvMainLogo;

  @NonNull
  public final LoginButton loginButton;

  /**
   * Typed as the app's AutoResizeTextView, so the view at tf_find_pw must be of that class or a
   * subclass; a plain TextView there fails the cast in bind.
   */
  @NonNull
  public final AutoResizeTextView tfFindPw;

  /**
   * tfId and tfPw use AutoResizeEditTextView, a different class from the four AutoResizeTextView
   * fields, and bind checks each against its own type.
   */
  @NonNull
  public final AutoResizeEditTextView tfId;

  @NonNull
  public final AutoResizeEditTextView tfPw;

  @NonNull
  public final AutoResizeTextView tvHelpRe;

  @NonNull
  public final AutoResizeTextView tvHelprere;

  @NonNull
  public final AutoResizeTextView tvLine1;

  @NonNull
  public final AutoResizeTextView tvLoRe;

  /**
   * Called from bind alone, after all seventeen lookups have returned views, so none of these
   * fields can hold null.
   */
  private ActivityLoginStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conHelpRoot, @NonNull ConstraintLayout conbAppleR,
      @NonNull ConstraintLayout conbFacebookR, @NonNull ConstraintLayout conbGoogleR,
      @NonNull ConstraintLayout conbKakaoR, @NonNull ConstraintLayout conbMailR,
      @NonNull ConstraintLayout helpRoot, @NonNull Button ibLogin, @NonNull ImageView imvMainLogo,
      @NonNull LoginButton loginButton, @NonNull AutoResizeTextView tfFindPw,
      @NonNull AutoResizeEditTextView tfId, @NonNull AutoResizeEditTextView tfPw,
      @NonNull AutoResizeTextView tvHelpRe, @NonNull AutoResizeTextView tvHelprere,
      @NonNull AutoResizeTextView tvLine1, @NonNull AutoResizeTextView tvLoRe) {
    this.rootView = rootView;
    this.conHelpRoot = conHelpRoot;
    this.conbAppleR = conbAppleR;
    this.conbFacebookR = conbFacebookR;
    this.conbGoogleR = conbGoogleR;
    this.conbKakaoR = conbKakaoR;
    this.conbMailR = conbMailR;
    this.helpRoot = helpRoot;
    this.ibLogin = ibLogin;
    this.imvMainLogo = imvMainLogo;
    this.loginButton = loginButton;
    this.tfFindPw = tfFindPw;
    this.tfId = tfId;
    this.tfPw = tfPw;
    this.tvHelpRe = tvHelpRe;
    this.tvHelprere = tvHelprere;
    this.tvLine1 = tvLine1;
    this.tvLoRe = tvLoRe;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned root is detached and its layout_
   * attributes are not turned into params.
   */
  @NonNull
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the layout's own root even when a parent is given; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_login_step1, parent, false);
    // The root is added by hand afterward, and that step needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginStep1Binding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in an exception naming its ID.
    int id;
    // Breaking out of this labelled block skips the constructor and lands on the throw, with id
    // left at the ID whose lookup returned null.
    missingId: {
      id = R.id.con_help_root;
      // The search covers rootView and all its descendants; the first view found with this ID is
      // returned.
      ConstraintLayout conHelpRoot = rootView.findViewById(id);
      if (conHelpRoot == null) {
        break missingId;
      }

      id = R.id.conb_apple_r;
      ConstraintLayout conbAppleR = rootView.findViewById(id);
      if (conbAppleR == null) {
        break missingId;
      }

      id = R.id.conb_facebook_r;
      ConstraintLayout conbFacebookR = rootView.findViewById(id);
      if (conbFacebookR == null) {
        break missingId;
      }

      id = R.id.conb_google_r;
      ConstraintLayout conbGoogleR = rootView.findViewById(id);
      if (conbGoogleR == null) {
        break missingId;
      }

      id = R.id.conb_kakao_r;
      ConstraintLayout conbKakaoR = rootView.findViewById(id);
      if (conbKakaoR == null) {
        break missingId;
      }

      id = R.id.conb_mail_r;
      ConstraintLayout conbMailR = rootView.findViewById(id);
      if (conbMailR == null) {
        break missingId;
      }

      id = R.id.help_root;
      ConstraintLayout helpRoot = rootView.findViewById(id);
      if (helpRoot == null) {
        break missingId;
      }

      // ib_login must be a Button or subclass in the layout; any other class with this ID causes
      // ClassCastException rather than the missing-view message.
      id = R.id.ib_login;
      Button ibLogin = rootView.findViewById(id);
      if (ibLogin == null) {
        break missingId;
      }

      id = R.id.imv_main_logo;
      ImageView imvMainLogo = rootView.findViewById(id);
      if (imvMainLogo == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tf_find_pw;
      AutoResizeTextView tfFindPw = rootView.findViewById(id);
      if (tfFindPw == null) {
        break missingId;
      }

      id = R.id.tf_id;
      AutoResizeEditTextView tfId = rootView.findViewById(id);
      if (tfId == null) {
        break missingId;
      }

      id = R.id.tf_pw;
      AutoResizeEditTextView tfPw = rootView.findViewById(id);
      if (tfPw == null) {
        break missingId;
      }

      id = R.id.tv_help_re;
      AutoResizeTextView tvHelpRe = rootView.findViewById(id);
      if (tvHelpRe == null) {
        break missingId;
      }

      id = R.id.tv_helprere;
      AutoResizeTextView tvHelprere = rootView.findViewById(id);
      if (tvHelprere == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      AutoResizeTextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_lo_re;
      AutoResizeTextView tvLoRe = rootView.findViewById(id);
      if (tvLoRe == null) {
        break missingId;
      }

      // All seventeen views are passed in the constructor's parameter order; the root cast throws
      // if the layout's root is not a ConstraintLayout.
      return new ActivityLoginStep1Binding((ConstraintLayout) rootView, conHelpRoot, conbAppleR,
          conbFacebookR, conbGoogleR, conbKakaoR, conbMailR, helpRoot, ibLogin, imvMainLogo,
          loginButton, tfFindPw, tfId, tfPw, tvHelpRe, tvHelprere, tvLine1, tvLoRe);
    }
    // id equals the last ID assigned before the break; with tf_pw and tv_lo_re both missing, tf_pw
    // is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

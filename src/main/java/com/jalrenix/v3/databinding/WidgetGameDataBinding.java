/*
 * Wraps the widget_game_data layout, a RelativeLayout holding twenty-three required child views:
 * ImageViews, ImageButtons, nested RelativeLayout sections and TextViews. Callers either inflate a
 * fresh tree or pass an existing root to bind; both routes end in bind, which looks each child up
 * by id in a fixed order and stops at the first one missing. The private constructor only stores
 * the references bind found, so a binding is created only when every listed view was present.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class WidgetGameDataBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; the public fields below hold the children that
   * bind found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClass;

  /**
   * Typed as ImageButton, unlike the other img fields; changing this view's type in the layout
   * means changing this field, the constructor parameter and the lookup in bind together.
   */
  @NonNull
  public final ImageButton imgGoApp;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgRating;

  @NonNull
  public final RelativeLayout layoutBarcode;

  @NonNull
  public final RelativeLayout layoutGamedata;

  @NonNull
  public final RelativeLayout layoutRating;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView txtCountup;

  @NonNull
  public final TextView txtGameCountup;

  @NonNull
  public final TextView txtGameMpr;

  @NonNull
  public final TextView txtGamePpd;

  @NonNull
  public final TextView txtGameRating;

  @NonNull
  public final TextView txtGoApp;

  @NonNull
  public final TextView txtLoginGuide;

  @NonNull
  public final TextView txtMpr;

  @NonNull
  public final TextView txtPinTimer;

  @NonNull
  public final TextView txtPinnember;

  @NonNull
  public final TextView txtPpd;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtSmartCheckinTitle;

  @NonNull
  public final ImageButton widgetButtonLogin;

  @NonNull
  public final ImageButton widgetButtonRefresh;

  /**
   * Argument order must match the call at the end of bind; many parameters share the TextView
   * type, so swapping two would still compile but would store the wrong views in the fields.
   */
  private WidgetGameDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClass,
      @NonNull ImageButton imgGoApp, @NonNull ImageView imgLogo, @NonNull ImageView imgRating,
      @NonNull RelativeLayout layoutBarcode, @NonNull RelativeLayout layoutGamedata,
      @NonNull RelativeLayout layoutRating, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView txtCountup, @NonNull TextView txtGameCountup, @NonNull TextView txtGameMpr,
      @NonNull TextView txtGamePpd, @NonNull TextView txtGameRating, @NonNull TextView txtGoApp,
      @NonNull TextView txtLoginGuide, @NonNull TextView txtMpr, @NonNull TextView txtPinTimer,
      @NonNull TextView txtPinnember, @NonNull TextView txtPpd, @NonNull TextView txtRating,
      @NonNull TextView txtSmartCheckinTitle, @NonNull ImageButton widgetButtonLogin,
      @NonNull ImageButton widgetButtonRefresh) {
    this.rootView = rootView;
    this.imgClass = imgClass;
    this.imgGoApp = imgGoApp;
    this.imgLogo = imgLogo;
    this.imgRating = imgRating;
    this.layoutBarcode = layoutBarcode;
    this.layoutGamedata = layoutGamedata;
    this.layoutRating = layoutRating;
    this.layoutTitle = layoutTitle;
    this.txtCountup = txtCountup;
    this.txtGameCountup = txtGameCountup;
    this.txtGameMpr = txtGameMpr;
    this.txtGamePpd = txtGamePpd;
    this.txtGameRating = txtGameRating;
    this.txtGoApp = txtGoApp;
    this.txtLoginGuide = txtLoginGuide;
    this.txtMpr = txtMpr;
    this.txtPinTimer = txtPinTimer;
    this.txtPinnember = txtPinnember;
    this.txtPpd = txtPpd;
    this.txtRating = txtRating;
    this.txtSmartCheckinTitle = txtSmartCheckinTitle;
    this.widgetButtonLogin = widgetButtonLogin;
    this.widgetButtonRefresh = widgetButtonRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGameDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGameDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the widget root itself rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.widget_game_data, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the view is added only after
      // inflation has finished.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGameDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if img_class and txt_mpr are both absent, the
      // block is left here with id set to R.id.img_class, and txt_mpr is never checked.
      id = R.id.img_class;
      ImageView imgClass = rootView.findViewById(id);
      if (imgClass == null) {
        break missingId;
      }

      id = R.id.img_go_app;
      // The declared type casts the found view, so a view with this id that is not an ImageButton
      // throws ClassCastException rather than taking the missing-id path.
      ImageButton imgGoApp = rootView.findViewById(id);
      if (imgGoApp == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_rating;
      ImageView imgRating = rootView.findViewById(id);
      if (imgRating == null) {
        break missingId;
      }

      id = R.id.layout_barcode;
      RelativeLayout layoutBarcode = rootView.findViewById(id);
      if (layoutBarcode == null) {
        break missingId;
      }

      // The layout_* ids name nested sections; they are found like leaf views and cast to
      // RelativeLayout, not taken from the root.
      id = R.id.layout_gamedata;
      RelativeLayout layoutGamedata = rootView.findViewById(id);
      if (layoutGamedata == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      RelativeLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.txt_countup;
      TextView txtCountup = rootView.findViewById(id);
      if (txtCountup == null) {
        break missingId;
      }

      id = R.id.txt_game_countup;
      TextView txtGameCountup = rootView.findViewById(id);
      if (txtGameCountup == null) {
        break missingId;
      }

      id = R.id.txt_game_mpr;
      TextView txtGameMpr = rootView.findViewById(id);
      if (txtGameMpr == null) {
        break missingId;
      }

      id = R.id.txt_game_ppd;
      TextView txtGamePpd = rootView.findViewById(id);
      if (txtGamePpd == null) {
        break missingId;
      }

      id = R.id.txt_game_rating;
      TextView txtGameRating = rootView.findViewById(id);
      if (txtGameRating == null) {
        break missingId;
      }

      id = R.id.txt_go_app;
      TextView txtGoApp = rootView.findViewById(id);
      if (txtGoApp == null) {
        break missingId;
      }

      id = R.id.txt_login_guide;
      TextView txtLoginGuide = rootView.findViewById(id);
      if (txtLoginGuide == null) {
        break missingId;
      }

      id = R.id.txt_mpr;
      TextView txtMpr = rootView.findViewById(id);
      if (txtMpr == null) {
        break missingId;
      }

      id = R.id.txt_pin_timer;
      TextView txtPinTimer = rootView.findViewById(id);
      if (txtPinTimer == null) {
        break missingId;
      }

      id = R.id.txt_pinnember;
      TextView txtPinnember = rootView.findViewById(id);
      if (txtPinnember == null) {
        break missingId;
      }

      id = R.id.txt_ppd;
      TextView txtPpd = rootView.findViewById(id);
      if (txtPpd == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      TextView txtRating = rootView.findViewById(id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txt_smart_checkin_title;
      TextView txtSmartCheckinTitle = rootView.findViewById(id);
      if (txtSmartCheckinTitle == null) {
        break missingId;
      }

      id = R.id.widget_button_login;
      ImageButton widgetButtonLogin = rootView.findViewById(id);
      if (widgetButtonLogin == null) {
        break missingId;
      }

      // Passing this check means all twenty-three lookups returned non-null views, and control
      // falls through to the return below.
      id = R.id.widget_button_refresh;
      ImageButton widgetButtonRefresh = rootView.findViewById(id);
      if (widgetButtonRefresh == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now, after every child lookup has succeeded.
      return new WidgetGameDataBinding((RelativeLayout) rootView, imgClass, imgGoApp, imgLogo,
          imgRating, layoutBarcode, layoutGamedata, layoutRating, layoutTitle, txtCountup,
          txtGameCountup, txtGameMpr, txtGamePpd, txtGameRating, txtGoApp, txtLoginGuide, txtMpr,
          txtPinTimer, txtPinnember, txtPpd, txtRating, txtSmartCheckinTitle, widgetButtonLogin,
          widgetButtonRefresh);
    }
    // id still holds the value of the lookup that failed; getResourceName turns it into a
    // package:type/entry string, so the message names the missing view rather than giving a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
